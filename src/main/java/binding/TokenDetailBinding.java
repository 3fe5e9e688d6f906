/*
 * Groups the views of a token detail screen as final fields behind one object. It has no inflate
 * or bind, so whoever creates it must locate every view and pass them all to the constructor,
 * which stores them without checks. getRoot then returns the root layout it was given.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of the token detail layout (0x7f0d0046, TokenDetailFragment): the app bar with the
 * token's name, amount and lock amount, the footer and swap panels, and the history and lock
 * lists.
 */
public final class TokenDetailBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which is the one member the ViewBinding
     * interface requires.
     */
    private final ConstraintLayout rootView;
    public final AppBarLayout appbar;
    public final CoordinatorLayout content;
    public final ConstraintLayout footer;
    public final ConstraintLayout swapPanel;
    public final ImageView tokenIcon;
    public final LinearLayout lockRow;
    /**
     * historyList and lockList are plain RecyclerView references; this binding attaches no adapter
     * or layout manager, so the code using them must set both.
     */
    public final RecyclerView historyList;
    public final RecyclerView lockList;
    public final TextView amountText;
    public final TextView lockAmountText;
    public final TextView lockSymbolText;
    public final TextView addressText;
    public final TextView titleNameText;
    public final TextView titleSymbolText;
    public final TextView priceText;
    public final TextView nameText;
    public final TextView symbolText;

    /**
     * Arguments are assigned in declaration order. Nothing here rejects null, so a null argument
     * shows up only when some caller dereferences that field.
     */
    public TokenDetailBinding(ConstraintLayout rootView, AppBarLayout appbar, CoordinatorLayout content,
            ConstraintLayout footer, ConstraintLayout swapPanel, ImageView tokenIcon, LinearLayout lockRow,
            RecyclerView historyList, RecyclerView lockList, TextView amountText, TextView lockAmountText,
            TextView lockSymbolText, TextView addressText, TextView titleNameText, TextView titleSymbolText,
            TextView priceText, TextView nameText, TextView symbolText) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.content = content;
        this.footer = footer;
        this.swapPanel = swapPanel;
        this.tokenIcon = tokenIcon;
        this.lockRow = lockRow;
        this.historyList = historyList;
        this.lockList = lockList;
        this.amountText = amountText;
        this.lockAmountText = lockAmountText;
        this.lockSymbolText = lockSymbolText;
        this.addressText = addressText;
        this.titleNameText = titleNameText;
        this.titleSymbolText = titleSymbolText;
        this.priceText = priceText;
        this.nameText = nameText;
        this.symbolText = symbolText;
    }

    /**
     * Returns the stored root unchanged on every call.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
