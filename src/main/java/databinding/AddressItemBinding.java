/*
 * Ties the address_item layout to typed references so callers reach each child view without their
 * own lookups. Either inflate overload inflates the layout and hands the root to bind, which finds
 * the seven children by id and only then builds the binding; the constructor only stores what it
 * is given. A missing child ends bind with a NullPointerException rather than a binding with null
 * fields, so once a binding exists every public field is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.draralix.metawallet.R;

/**
 * View binding for address_item, the single child of AddressItem: account icon, status icon,
 * title, subtitle, the two address lines and the value text. The root is the background.
 */
public final class AddressItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView secondaryAddress;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView valueText;

    public AddressItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView statusIcon, @NonNull TextView address, @NonNull TextView secondaryAddress,
            @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView valueText) {
        this.rootView = rootView;
        // background is the same object as rootView, not a separate child, so a change made
        // through either name shows on the one view.
        this.background = rootView;
        this.icon = icon;
        this.statusIcon = statusIcon;
        this.address = address;
        this.secondaryAddress = secondaryAddress;
        this.subtitle = subtitle;
        this.title = title;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attaching, the root comes back detached and gets no layout
     * parameters from a container.
     */
    @NonNull
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still lets a non-null parent supply layout
        // parameters, while attaching is done just below; with attachToParent true the parent must
        // be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.address_item, parent, false);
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
    public static AddressItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the throw below while id
        // still holds the id that failed; success returns from inside the block. Lookups run in
        // field order, so if several children are missing only the first is reported.
        missingId: {
            id = R.id.address_item_image_view1;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.address_item_image_view2;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }
            // address is found under asset_head_txt rather than an address_item id, so renaming or
            // removing that id in this layout makes bind throw.
            id = R.id.asset_head_txt;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }
            id = R.id.address_item_text_view2;
            TextView secondaryAddress = ViewBindings.findChildViewById(rootView, id);
            if (secondaryAddress == null) {
                break missingId;
            }
            id = R.id.address_item_text_view3;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.address_item_text_view4;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.address_item_text_view5;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new AddressItemBinding((ConstraintLayout) rootView, icon, statusIcon, address,
                    secondaryAddress, subtitle, title, valueText);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form, so the message names the view, for example ending in
        // id/address_item_text_view5 when valueText is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
