/*
 * Full-screen dialog for entering a code. It inflates its layout, checks that every required view
 * exists, binds the views it uses into a ReserveTokenBinding and wires their listeners. An
 * AddressBookDialog is created alongside it as a helper. Each show() resets the bound views so the
 * input starts empty with confirm disabled. After that, the click and text listeners, each built
 * with this dialog and an index, handle the actions.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.binding.ReserveTokenBinding;
import app.trade.ActionHandler;
import app.trade.CallbackHandler;
import app.net.TextChangeListener;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

public final class CodeInputDialog extends Dialog {
    public final AppController appController = AppController.getInstance();
    /**
     * Null only until the constructor body runs. After a successful construction it holds the
     * helper built with CallbackHandler(19, this).
     */
    public AddressBookDialog inputHelper = null;
    /**
     * Assigned only on the path where every lookup succeeds. Otherwise the constructor throws
     * before any listener is attached.
     */
    public final ReserveTokenBinding binding;

    public CodeInputDialog(Context context, ActionHandler listener) {
        super(context, R.style.FullScreenDialog);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(8208);
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_code_input, null, false);
        // Every required view is looked up; the first missing one is reported by its id
        int id = R.id.btn_confirm;
        Button confirmButton = (Button) ViewBindings.findChildViewById(view, R.id.btn_confirm);
        if (confirmButton != null) {
            // The inflated root must be a ConstraintLayout. It is used as the content view and is
            // also passed twice into the binding.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.layout_code;
            // layout_code, iv_logo, tv_title and tv_description are only checked for presence and
            // are not kept in the binding.
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_code) != null) {
                id = R.id.edit_code;
                EditText codeEdit = (EditText) ViewBindings.findChildViewById(view, R.id.edit_code);
                if (codeEdit != null) {
                    id = R.id.iv_close;
                    ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
                    if (closeIcon != null) {
                        id = R.id.iv_clear;
                        ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_clear);
                        if (clearIcon != null) {
                            id = R.id.iv_paste;
                            ImageView pasteIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_paste);
                            if (pasteIcon != null) {
                                id = R.id.iv_logo;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_logo) != null) {
                                    id = R.id.iv_scan;
                                    ImageView scanIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_scan);
                                    if (scanIcon != null) {
                                        id = R.id.tv_title;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                                            id = R.id.tv_description;
                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_description) != null) {
                                                this.binding = new ReserveTokenBinding(root, confirmButton, root, codeEdit, closeIcon, clearIcon, pasteIcon, scanIcon);
                                                setContentView(root);
                                                // The helper is built after setContentView and
                                                // before the listeners, so inputHelper is already
                                                // set when any listener below fires.
                                                this.inputHelper = new AddressBookDialog(context, new CallbackHandler(19, this));
                                                // Confirm gets the caller's ActionHandler and scan
                                                // gets the Context. Close, clear, paste and the root
                                                // share ScanDialogClickListener with indexes 0 to 3,
                                                // one per view.
                                                confirmButton.setOnClickListener(new ActionClickListener(this,listener,1));
                                                closeIcon.setOnClickListener(new ScanDialogClickListener(this,0));
                                                scanIcon.setOnClickListener(new ActionClickListener(this,context,2));
                                                clearIcon.setOnClickListener(new ScanDialogClickListener(this,1));
                                                codeEdit.addTextChangedListener(new TextChangeListener(10,this));
                                                pasteIcon.setOnClickListener(new ScanDialogClickListener(this,2));
                                                root.setOnClickListener(new ScanDialogClickListener(this,3));
                                                return;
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
        // Reached when any lookup returns null. id still holds the view checked last, so a missing
        // edit_code, for example, yields a message whose resource name ends in id/edit_code.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // android.app.Dialog
    public final void show() {
        super.show();
        // The reset runs after super.show() on every show, so reopening the dialog clears earlier
        // text and disables confirm again.
        ReserveTokenBinding binding = this.binding;
        ((ImageView) binding.validIcon).setVisibility(View.GONE);
        ((ImageView) binding.defaultIcon).setVisibility(View.VISIBLE);
        ((Button) binding.confirmButton).setEnabled(false);
        ((EditText) binding.codeInput).setText("");
    }
}
