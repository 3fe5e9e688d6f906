/*
 * Gathers four dialog and listener callbacks for a SendFragment in one object, each working
 * directly on that fragment's fields. A picked address fills the input and switches the fragment
 * to mode 3. A confirm dialog either closes the screen or opens a block-explorer sheet for the
 * transaction. A token choice reloads token info.
 */
package app.trade;

import android.content.Context;

import app.callbacks.MessageListener;
import app.dialog.AddressPickedCallback;
import app.dialog.ConfirmListener;
import app.dialog.TokenPickedCallback;
import app.dialog.WebViewDialog;
import app.model.TokenHolding;
import co.draralix.metawallet.AppController;

public final class SellCallbacks implements AddressPickedCallback,
        TokenPickedCallback,
        ConfirmListener,
        MessageListener {
    public final SendFragment fragment;

    public SellCallbacks(final SendFragment f) {
        fragment = f;
    }

    @Override
    public void onAddressPicked(final String p2) {
        fragment.binding.addressInput.setText(p2);

        // Closes the progress dialog if one is open before the mode is switched.
        if (fragment.progressDialog != null)
            fragment.progressDialog.dismiss();

        // mode is set before applyMode so that applyMode reads the new value.
        fragment.mode = 3;
        fragment.applyMode();
    }

    @Override
    public void onMessage(final String value) {
        fragment.binding.addressInput.setText(value);
    }

    @Override
    public void onConfirmed(final boolean confirm) {
        final AppController controller = fragment.appController;
        // A true result dismisses any message dialog and leaves the screen through the activity's
        // back handling.
        if (confirm) {
            if (fragment.messageDialog != null)
                fragment.messageDialog.dismiss();

            controller.activity.onBackPressed();
            return;
        }

        // While a sheet is already held, nothing happens, so repeated callbacks cannot stack
        // several explorer views.
        if (fragment.bottomSheet == null) {
            final Context context = fragment.getContext();
            final String network = AppController.getNetworkName(controller.serverType);
            // The explorer path is "/tx/" followed by the fragment's memo, for example "/tx/abc".
            // buildExplorerUrl then adds the server-specific base.
            String surl = "/tx/" + fragment.memo;
            surl = AppController.buildExplorerUrl(controller.serverType, surl);

            fragment.bottomSheet = new WebViewDialog(context, network, surl);
            fragment.bottomSheet.setOnDismissListener(new PickerDismissListener(fragment, 0));
            fragment.bottomSheet.show();
        }
    }

    @Override
    public void onTokenSelected(final TokenHolding p2) {
        fragment.token = p2;
        // The token is stored before loadTokenInfo is called so that the loader works on the new
        // choice.
        fragment.loadTokenInfo();

        if (fragment.pendingCallback != null)
            fragment.pendingCallback.dismiss();
    }
}
