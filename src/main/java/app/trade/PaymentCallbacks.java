/*
 * Receives results from the token and address pickers, the transfer request, the confirm dialog
 * and the barcode scanner, and writes them into a Mrc402TransferFragment's fields and views.
 * Picking an address sets the fragment to state 3 and redraws it. A successful transfer keeps its
 * txid in pendingText, shows a success dialog and records the recipient as a contact in Realm.
 * onConfirmed then either leaves the screen or opens the explorer page for pendingText.
 */
package app.trade;

import co.draralix.metawallet.AppController;

import deeplink.TransferCallback;
import app.dialog.AddressPickedCallback;
import app.dialog.ConfirmListener;
import app.dialog.TransactionPickedCallback;
import app.dialog.WebViewDialog;
import app.callbacks.MessageListener;
import app.model.AddressInfo;
import app.model.Contact;
import app.util.NetworkUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import app.util.WalletUtils;
import co.draralix.metawallet.R;

/**
 * A single instance handles the token picker, address picker, transfer, dialog and QR-scan results
 * for one Mrc402TransferFragment, and every handler writes straight into that fragment's fields.
 */
public final class PaymentCallbacks implements AddressPickedCallback, TransferCallback, MessageListener, ConfirmListener, TransactionPickedCallback {
    /**
     * Target of every handler; set once in the constructor.
     */
    public final Mrc402TransferFragment fragment;

    public PaymentCallbacks(final Mrc402TransferFragment screen) {
        this.fragment = screen;
    }

    // token selected in the token dialog
    @Override
    public void onItemPicked(final AddressInfo ai) {
        // mrc402Token must be assigned before bindTokenInfo, which redraws from it; the dialog
        // value keeps the chosen token's key.
        fragment.tokenDialog.value = ai.getToken().getKey();
        fragment.mrc402Token = ai;
        fragment.tokenDialog.hide();
        fragment.bindTokenInfo();
    }

    @Override
    public void onAddressPicked(final String address) {
        fragment.binding.receiverText.setText(address);
        // The progress dialog may not exist, so it is dismissed only when present.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        fragment.transferState = 3;
        fragment.updateScreenState();
    }

    @Override
    public void onTransferRequested(String txid, String msg, boolean error) {
        // On failure the dialog shows the token name, amount, unit, the shortened recipient and
        // the server message; no contact is recorded.
        if (error) {
            fragment.loadingDialog.showMessage(
                fragment.getString(R.string.lottie_transfer_fail),
                fragment.mrc402Token.getToken().getDisplayName() + " " + fragment.amount + " " + fragment.getString(R.string.unit_ea),
                fragment.getString(R.string.send_failed_format, WalletUtils.shortAddress(fragment.recipient), msg)
            );
        } else {
            // A null txid leaves any earlier pendingText in place for the explorer link.
            if (txid != null) {
                fragment.pendingText = txid;
            }
            fragment.loadingDialog.showMessageWithAction(
                fragment.getString(R.string.lottie_transfer_success),
                fragment.mrc402Token.getToken().getDisplayName() + " " + fragment.amount + " " + fragment.getString(R.string.unit_ea),
                fragment.getString(R.string.sent_to_format, WalletUtils.shortAddress(fragment.recipient)),
                fragment.getString(R.string.action_view_explorer)
            );

            final Realm realm = AppController.getRealm();
            // The lookup and the write run inside one transaction; a contact is matched on both
            // address and server id.
            realm.beginTransaction();

            final RealmQuery<Contact> query = realm.where(Contact.class);
            query.equalTo("address", fragment.recipient);
            query.equalTo("server", fragment.serverId);

            Contact contact = query.findFirst();
            // An existing contact gets the current time and one more use, for example count 4
            // becomes 5; a new one starts at count 1 with an empty third field.
            if (contact != null) {
                contact.setTimestamp(WalletUtils.nowSeconds());
                contact.setCount(contact.getCount() + 1);
            } else {
                contact = new Contact(fragment.recipient, NetworkUtils.toNetwork(fragment.serverId), "", 1, WalletUtils.nowSeconds());
            }

            realm.insertOrUpdate(contact);
            realm.commitTransaction();
        }
    }

    @Override
    public void onConfirmed(boolean newAccountCreated) {
        final AppController appController = fragment.appController;
        // After a new account, the loading dialog is closed and the activity navigates back.
        if (newAccountCreated) {
            if (fragment.loadingDialog != null) {
                fragment.loadingDialog.dismiss();
            }
            appController.activity.onBackPressed();
        } else {
            final WebViewDialog accountDialog = fragment.accountDialog;
            accountDialog.setTitle(AppController.getNetworkName(appController.serverType));
            // The path is "/tx/" plus pendingText, so txid "abc" opens "/tx/abc" on the current
            // server's explorer.
            accountDialog.loadUrl(
                AppController.buildExplorerUrl(appController.serverType, "/tx/" + fragment.pendingText)
            );
            accountDialog.show();
        }
    }

    @Override
    public void onMessage(String barcode) {
        // Scanned text fills the receiver field as is; unlike onAddressPicked, no state change
        // follows.
        fragment.binding.receiverText.setText(barcode);
    }
}
