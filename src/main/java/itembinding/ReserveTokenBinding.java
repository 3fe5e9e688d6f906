/*
 * Gives typed access to the views of the view_reserve_token_item layout, whose root is a
 * LinearLayout holding an icon and three texts. Both inflate forms end in bind. bind looks each
 * child up by id once and keeps the results in final fields, so callers read the views without
 * further lookups. A layout lacking any of the four ids fails at bind time with that id's resource
 * name, not later when the view is used.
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
 * View binding for the single child of ReserveTokenItem: token icon, amount, symbol and token id.
 */
public final class ReserveTokenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView tokenIcon;

    @NonNull
    public final TextView textAmount;

    @NonNull
    public final TextView textSymbol;

    @NonNull
    public final TextView textTokenId;

    public ReserveTokenBinding(@NonNull LinearLayout rootView, @NonNull ImageView tokenIcon,
            @NonNull TextView textAmount, @NonNull TextView textSymbol, @NonNull TextView textTokenId) {
        this.rootView = rootView;
        this.tokenIcon = tokenIcon;
        this.textAmount = textAmount;
        this.textSymbol = textSymbol;
        this.textTokenId = textTokenId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReserveTokenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root gets layout params from it. Attaching is
     * done separately below, so parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static ReserveTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_reserve_token_item, parent, false);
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
    public static ReserveTokenBinding bind(@NonNull View rootView) {
        // id always holds the id of the last lookup, so after a break it names the view that was
        // not found. Lookups run in field order, icon first, and stop at the first absent view.
        int id;
        missingId: {
            id = R.id.reserve_token_icon_view;
            ImageView tokenIcon = ViewBindings.findChildViewById(rootView, id);
            if (tokenIcon == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView textAmount = ViewBindings.findChildViewById(rootView, id);
            if (textAmount == null) {
                break missingId;
            }
            id = R.id.reserve_token_value_text;
            TextView textSymbol = ViewBindings.findChildViewById(rootView, id);
            if (textSymbol == null) {
                break missingId;
            }
            id = R.id.reserve_token_detail_text;
            TextView textTokenId = ViewBindings.findChildViewById(rootView, id);
            if (textTokenId == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ReserveTokenBinding((LinearLayout) rootView, tokenIcon, textAmount, textSymbol,
                    textTokenId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
