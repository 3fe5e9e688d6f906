/*
 * Finds and holds the child views of one inflated layout: a text field, an icon, a label and two
 * lists. inflate builds the layout, adds it to a parent if asked, and passes it to bind. bind
 * looks up every child by ID and builds the binding only when all of them are present. A missing
 * child ends in a NullPointerException that names the missing resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.draralix.metawallet.R;

/**
 * View binding of the account manager layout (0x7f0d0098, ServerListDialog): search field, the
 * add-button icon and label, and the MainNet and TestNet account lists.
 */
public final class ReserveTokenBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText text;
    public final ImageView icon;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final TextView label;

    public ReserveTokenBinding(ConstraintLayout rootView, EditText text, ImageView icon, RecyclerView primaryList,
            RecyclerView secondaryList, TextView label) {
        this.rootView = rootView;
        this.text = text;
        this.icon = icon;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ReserveTokenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout's own root rather than
        // the parent, so bind searches the right view; the attaching is then done by hand. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_server_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReserveTokenBinding bind(View rootView) {
        // id always holds the ID last tried, so when a lookup fails, the code after the nested
        // checks reports that exact view. The lookups run in field order, so the first missing
        // view is the one named.
        int id = R.id.server_list_text;
        EditText text = ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
            id = R.id.server_list_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.first_list;
                RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
                if (primaryList != null) {
                    id = R.id.second_list;
                    RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryList != null) {
                        id = R.id.server_list_label;
                        TextView label = ViewBindings.findChildViewById(rootView, id);
                        if (label != null) {
                            // rootView must be a ConstraintLayout; any other type throws
                            // ClassCastException here, after all the lookups have passed.
                            return new ReserveTokenBinding((ConstraintLayout) rootView, text, icon, primaryList,
                                    secondaryList, label);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
