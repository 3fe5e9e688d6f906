/*
 * Shows a balance screen that always reads zero in the user's currency. onCreateView inflates the
 * layout, checks that every required child view is present and keeps the root and the two text
 * views in binding. onViewCreated runs after that (Fragment lifecycle order), so binding is set
 * when it is used: it switches the activity to overlay mode, sets the bar colors and writes the
 * currency symbol plus " 0" into both texts. onDestroy restores the base theme and the bar colors
 * and drops binding.
 */
package app.trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import provider.BackendFactoryProvider;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import app.model.CoinPrice;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

import io.realm.RealmQuery;

public class BalanceFragment extends Fragment {
    /**
     * Holds the root layout and the two text views; null before onCreateView has run and again
     * after onDestroy.
     */
    public BackendFactoryProvider binding;
    /**
     * Taken once from the AppController singleton and used by every lifecycle method for the
     * activity, theme, colors and currency.
     */
    public final AppController appController;

    public BalanceFragment() {
        super();
        this.appController = AppController.getInstance();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        appController.activity.setOverlayMode(true);
        final Window window = appController.activity.getWindow();
        window.setStatusBarColor(0xFF394869);
        window.setNavigationBarColor(0xFF081225);

        // Falls back to "$" when no CoinPrice row matches.
        String symbol = "$";
        // Looks up the CoinPrice row for the current currency with token 0; findFirst returns null
        // when none matches. For example, if that row's symbol is "€", both texts become "€ 0".
        final RealmQuery query = AppController.getRealm().where(CoinPrice.class);
        query.equalTo("currency", appController.getCurrency());
        query.equalTo("token", 0);
        final CoinPrice coinPrice = (CoinPrice) query.findFirst();
        if (coinPrice != null) {
            symbol = coinPrice.getSymbol();
        }
        ((TextView) binding.secondary).setText(symbol + " 0");
        ((TextView) binding.primary).setText(symbol + " 0");
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_balance_mainnet, container, false);
        // i holds the resource id of the view about to be checked and moves on after each
        // successful lookup, so the exception names the first missing view.
        int i = 2131362195;
        if ((Guideline) ViewBindings.findChildViewById(root, R.id.mefi_guideline_0193) != null) {
            i = 2131362244;
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.mefi_image_01c4) != null) {
                i = 2131362254;
                if ((ImageView) ViewBindings.findChildViewById(root, R.id.mefi_image_01ce) != null) {
                    i = 2131362259;
                    if ((ImageView) ViewBindings.findChildViewById(root, R.id.mefi_image_01d3) != null) {
                        i = 2131362264;
                        if ((ImageView) ViewBindings.findChildViewById(root, R.id.mefi_image_01d8) != null) {
                            i = 2131362293;
                            if ((ImageView) ViewBindings.findChildViewById(root, R.id.mefi_image_01f5) != null) {
                                i = 2131362328;
                                if ((ImageView) ViewBindings.findChildViewById(root, R.id.mefi_image_0218) != null) {
                                    i = 2131362329;
                                    if ((ImageView) ViewBindings.findChildViewById(root, R.id.mefi_image_0219) != null) {
                                        i = 2131362374;
                                        if ((LottieAnimationView) ViewBindings.findChildViewById(root, R.id.mefi_lottie_0246) != null) {
                                            i = 2131362404;
                                            if ((TextView) ViewBindings.findChildViewById(root, R.id.mefi_text_0264) != null) {
                                                i = 2131362405;
                                                if ((TextView) ViewBindings.findChildViewById(root, R.id.mefi_text_0265) != null) {
                                                    i = 2131362926;
                                                    if ((TextView) ViewBindings.findChildViewById(root, R.id.mefi_text_view11) != null) {
                                                        i = 2131362942;
                                                        if ((TextView) ViewBindings.findChildViewById(root, R.id.caption_text) != null) {
                                                            i = 2131362976;
                                                            // Of all the checked views, only the balance and
                                                            // value text views are kept in binding; the rest are
                                                            // checked only for presence.
                                                            TextView balanceText = (TextView) ViewBindings.findChildViewById(root, R.id.mefi_balance_text);
                                                            if (balanceText != null) {
                                                                i = 2131363001;
                                                                TextView valueText = (TextView) ViewBindings.findChildViewById(root, R.id.mefi_value_text);
                                                                if (valueText != null) {
                                                                    // The root view is expected to be a
                                                                    // ConstraintLayout; any other type fails this cast.
                                                                    ConstraintLayout layout = (ConstraintLayout) root;
                                                                    binding = new BackendFactoryProvider(layout, balanceText, valueText, 6);
                                                                    return layout;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required lookup returns null; getResourceName turns the id in i into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // Passing true forces the base style's attributes to override the current theme's.
        appController.getTheme().applyStyle(R.style.AppThemeBase, true);

        // Status Bar Color
        final Window window = appController.activity.getWindow();
        window.setStatusBarColor(appController.getColor(R.color.colorPrimaryDark));
        window.setNavigationBarColor(appController.getColor(R.color.colorPrimaryDark));
        // Cleared so the fragment keeps no references to the destroyed views.
        binding = null;
        super.onDestroy();
    }
}
