/*
 * Reacts to a contact picked from a list on the history screen. Kind 1 prepares and shows the
 * fragment's loadingDialog popup for saving the contact. If the address passes, the popup gets the
 * name and address and an enabled action button; if not, the fields are cleared and the button is
 * disabled. Any other kind copies the contact's address to the clipboard under the
 * clip_label_address label and shows a toast.
 */
package app.trade;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.draralix.metawallet.AppController;

import adapter.ItemClickListener;

import app.model.Contact;

import app.dialog.ProgressPopup;
import app.util.WalletUtils;
import co.draralix.metawallet.R;

public final class ResultHandler implements ItemClickListener {
    public final int kind;
    public final HistoryFragment owner;

    public ResultHandler(HistoryFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.fragment = owner;
    }

    @Override
    public void onItemSelected(Contact contact) {
        switch (kind) {
            case 1: {
                HistoryFragment fragment = owner;
                // Both branches ignore a null contact, so neither the popup nor the toast appears.
                if (contact != null) {
                    ProgressPopup popup = fragment.loadingDialog;
                    String addressText = contact.getAddress();
                    String nameText = contact.getName();

                    // The popup's content and listener fields are cast to EditText, so they must
                    // hold the name and address editors or the casts throw.
                    EditText nick = (EditText) popup.content;
                    EditText address = (EditText) popup.listener;
                    View done = popup.actionButton;
                    TextView messageView = popup.messageView;
                    // When WalletUtils.isAddress passes the address, the trimmed name and address are filled in
                    // and the button is enabled. Otherwise the fields are cleared and the button
                    // is disabled.
                    if (WalletUtils.isAddress(addressText)) {
                        messageView.setText(2131886363);
                        nick.setText(nameText.trim());
                        address.setText(addressText.trim());
                        done.setEnabled(true);
                    } else {
                        messageView.setText(2131886190);
                        nick.setText("");
                        address.setText("");
                        done.setEnabled(false);
                    }

                    // The popup is shown whether or not the address passed, so on failure the user
                    // sees the cleared form with the button disabled.
                    fragment.loadingDialog.show();
                }
                return;
            }
            default: {
                HistoryFragment fragment = owner;
                AppController appController = fragment.appController;
                if (contact != null) {
                    String label = fragment.getString(R.string.clip_label_address);
                    String addressText = contact.getAddress();
                    // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so this fetches the
                    // system clipboard through the application context.
                    ClipboardManager clipboard = (ClipboardManager) appController.getSystemService("clipboard");
                    clipboard.setPrimaryClip(ClipData.newPlainText(label, addressText));
                    appController.showToastById(2131887047);
                }
                return;
            }
        }
    }

    /** owner, under the name the address-save callback reads. */
    public final HistoryFragment fragment;
}
