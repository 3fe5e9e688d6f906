/*
 * Gives typed access to the five child views of the token_item layout, whose root is a
 * LinearLayout. inflate creates the layout and hands the root to bind. bind looks up icon, name,
 * symbol, unit and amount in that order and stops at the first absent id, reporting its resource
 * name in a NullPointerException. The resulting object only holds the views it found and keeps no
 * other state.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.draralix.metawallet.R;

/**
 * View binding for token_item, the single child of TokenItem: token icon, name, symbol, unit
 * count and amount.
 */
public final class TokenItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView symbolText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView amountText;

    /** The same view as iconImage. */
    @NonNull
    public final ImageView icon;

    public TokenItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView nameText, @NonNull TextView symbolText, @NonNull TextView unitText,
            @NonNull TextView amountText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.symbolText = symbolText;
        this.unitText = unitText;
        this.amountText = amountText;
        // icon is set from the same iconImage argument, so both fields refer to one ImageView, and
        // an image set through either shows in the same view.
        this.icon = iconImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TokenItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching lets the root take the parent's layout params.
     * addView then attaches it when asked, which requires a non-null parent.
     */
    @NonNull
    public static TokenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.token_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child of rootView. Throws NullPointerException naming the first one
     * missing.
     */
    @NonNull
    public static TokenItemBinding bind(@NonNull View rootView) {
        // Each step stores the id before its lookup, so a break leaves id on the missing view. For
        // example, a layout without token_row_symbol passes the first two lookups, stops at the
        // third, and the message names token_row_symbol.
        int id;
        missingId: {
            id = R.id.token_row_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.token_row_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.token_row_symbol;
            TextView symbolText = ViewBindings.findChildViewById(rootView, id);
            if (symbolText == null) {
                break missingId;
            }
            id = R.id.token_row_unit;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }
            id = R.id.token_row_amount;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            return new TokenItemBinding((LinearLayout) rootView, iconImage, nameText, symbolText, unitText,
                    amountText);
        }
        // getResourceName turns the numeric id into its full resource name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
