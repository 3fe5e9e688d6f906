/*
 * View binding for the dialog_code_input layout. inflate builds the view tree and bind then looks
 * up six required children in a fixed order, checking each one before it moves on. The first one
 * missing ends the lookup with an exception naming its resource, and otherwise all the views are
 * wrapped in one instance whose fields alias them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.draralix.metawallet.R;

/**
 * View binding of dialog_code_input (CodeInputDialog). Callers read the same view under several
 * names: the code field is codeInput, inputField and addressInput; the clear icon is clearIcon,
 * clearButton and validIcon; the scan icon is scanIcon, scanButton and defaultIcon.
 */
public final class ReserveTokenBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same ConstraintLayout for this field and for root, so
     * both always refer to one object.
     */
    private final ConstraintLayout rootView;
    public final Button confirmButton;
    public final ConstraintLayout root;
    public final EditText codeInput;
    public final EditText inputField;
    public final EditText addressInput;
    public final ImageView closeIcon;
    public final ImageView clearIcon;
    public final ImageView clearButton;
    public final ImageView validIcon;
    public final ImageView pasteIcon;
    public final ImageView scanIcon;
    public final ImageView scanButton;
    public final ImageView defaultIcon;

    /**
     * All three fields in each alias group are given the same object, so a change made through one
     * name shows under the others.
     */
    public ReserveTokenBinding(ConstraintLayout rootView, Button confirmButton, ConstraintLayout root,
            EditText codeInput, ImageView closeIcon, ImageView clearIcon, ImageView pasteIcon,
            ImageView scanIcon) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.root = root;
        this.codeInput = codeInput;
        this.inputField = codeInput;
        this.addressInput = codeInput;
        this.closeIcon = closeIcon;
        this.clearIcon = clearIcon;
        this.clearButton = clearIcon;
        this.validIcon = clearIcon;
        this.pasteIcon = pasteIcon;
        this.scanIcon = scanIcon;
        this.scanButton = scanIcon;
        this.defaultIcon = scanIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach set to false and adds the view by hand, so the inflated layout root,
     * not the parent, goes to bind; parent must be non-null when attachToParent is true.
     */
    public static ReserveTokenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_code_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the last id tried, so the error names the first missing view, e.g. a layout
     * without iv_clear fails after btn_confirm, edit_code and iv_close were found.
     */
    public static ReserveTokenBinding bind(View rootView) {
        int id = R.id.btn_confirm;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            id = R.id.edit_code;
            EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
            if (codeEdit != null) {
                id = R.id.iv_close;
                ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
                if (closeIcon != null) {
                    id = R.id.iv_clear;
                    ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
                    if (clearIcon != null) {
                        id = R.id.iv_paste;
                        ImageView pasteIcon = ViewBindings.findChildViewById(rootView, id);
                        if (pasteIcon != null) {
                            id = R.id.iv_scan;
                            ImageView scanIcon = ViewBindings.findChildViewById(rootView, id);
                            if (scanIcon != null) {
                                // rootView must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) rootView;
                                return new ReserveTokenBinding(root, confirmButton, root, codeEdit, closeIcon,
                                        clearIcon, pasteIcon, scanIcon);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
