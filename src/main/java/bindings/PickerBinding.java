/*
 * Gives typed access to the views of the dialog_server_picker layout. inflate inflates that
 * layout, attaches it if asked, and passes its root to bind. bind looks up five child views by id,
 * and its nested null checks build the binding only when all five are found. Otherwise control
 * falls through to an exception naming the missing id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import co.draralix.metawallet.R;

/**
 * View binding of the account picker layout (0x7f0d0099, ServerPickerDialog): search field, close
 * and server icons, the account list and the network tabs.
 */
public final class PickerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText inputField;
    public final ImageView closeIcon;
    public final ImageView serverIcon;
    public final RecyclerView listView;
    public final TabLayout tabLayout;

    /**
     * Stores the root and the five views as given, with no null checks; bind is what makes sure
     * they exist.
     */
    public PickerBinding(ConstraintLayout rootView, EditText inputField, ImageView closeIcon, ImageView serverIcon,
            RecyclerView listView, TabLayout tabLayout) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.closeIcon = closeIcon;
        this.serverIcon = serverIcon;
        this.listView = listView;
        this.tabLayout = tabLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; false stops the inflater from attaching, and addView
        // below attaches when asked.
        View root = inflater.inflate(R.layout.dialog_server_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PickerBinding bind(View rootView) {
        // id is reassigned before every lookup. When a check fails and control drops out of the
        // nested ifs, id still holds the missing view's resource id.
        int id = R.id.server_list_text;
        EditText inputField = ViewBindings.findChildViewById(rootView, id);
        if (inputField != null) {
            id = R.id.id_dialog_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon != null) {
                id = R.id.server_icon;
                ImageView serverIcon = ViewBindings.findChildViewById(rootView, id);
                if (serverIcon != null) {
                    id = R.id.first_list;
                    RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                    if (listView != null) {
                        id = R.id.server_list_tab_layout;
                        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                        if (tabLayout != null) {
                            // Innermost branch, reached only when all five lookups succeed. The
                            // cast throws ClassCastException if the root is not a
                            // ConstraintLayout.
                            return new PickerBinding((ConstraintLayout) rootView, inputField, closeIcon, serverIcon,
                                    listView, tabLayout);
                        }
                    }
                }
            }
        }
        // For example, a missing server_icon yields the fixed prefix plus that view's full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
