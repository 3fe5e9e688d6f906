/*
 * Routes dialog events back into a DeeplinkFragment. A generic action re-runs the fragment's
 * deeplink handling. A confirm result either reports a status code through sendCallback or opens
 * the fragment's web dialog on an explorer page for its current network.
 */
package app.net;

import app.dialog.ActionListener;
import app.dialog.ConfirmListener;
import app.dialog.WebViewDialog;
import co.draralix.metawallet.AppController;

public final class DialogActionListener implements ActionListener, ConfirmListener {

    public final DeeplinkFragment fragment;

    public DialogActionListener(DeeplinkFragment deeplinkFragment) {
        super();
        this.fragment = deeplinkFragment;
    }

    @Override
    public void onAction() {
        DeeplinkFragment deeplinkFragment = this.fragment;
        deeplinkFragment.handleDeeplink();
    }

    @Override
    public void onConfirmed(boolean z) {
        DeeplinkFragment deeplinkFragment = this.fragment;
        // On confirm, a pending fragment reports code 9900 with extraA as the message; otherwise
        // it reports 0000 with extraB as the third argument.
        if (z) {
            if (deeplinkFragment.pending) {
                deeplinkFragment.sendCallback("9900", deeplinkFragment.extraA, "", "", null);
            } else {
                deeplinkFragment.sendCallback("0000", "", deeplinkFragment.extraB, "", null);
            }
        } else {
            // Declining titles pinDialog with the network name and loads the explorer URL built
            // from "/tx/" plus extraB before showing it.
            WebViewDialog dialog = deeplinkFragment.pinDialog;
            int n = deeplinkFragment.network;
            dialog.setTitle(AppController.getNetworkNameForServer(n));
            WebViewDialog dialog2 = deeplinkFragment.pinDialog;
            String buildExplorerUrl = AppController.getExplorerUrlForServer(deeplinkFragment.network, "/tx/" + deeplinkFragment.extraB);
            dialog2.loadUrl(buildExplorerUrl);
            deeplinkFragment.pinDialog.show();
        }
    }

}
