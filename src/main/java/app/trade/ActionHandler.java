/*
 * Sends row taps and confirmation results from a MrcDetailFragment to that host's WebViewDialog.
 * It reads the dialogs, address and app controller through the host reference, so the host must
 * set them before any event arrives.
 */
package app.trade;

import adapter.OnItemClickListener;
import adapter.RowData;

import app.dialog.ConfirmListener;
import app.dialog.WebViewDialog;

import co.draralix.metawallet.AppController;

public final class ActionHandler implements ConfirmListener, OnItemClickListener{
    public final MrcDetailFragment host;

     public ActionHandler(MrcDetailFragment host){
        this.host = host;
    }

    @Override
    public void onItemClick(RowData item) {
        // A row with a null or empty detail URL is ignored, so the shared dialog is neither
        // retitled nor shown.
        if(item.detail!=null && !item.detail.isEmpty()){
            WebViewDialog webViewDialog = host.loadingDialog;
            webViewDialog.setTitle(item.hint);
            webViewDialog.loadUrl(item.detail);
            webViewDialog.show();  
        }
    }


    @Override
    public void onConfirmed(boolean success) {
        AppController app = host.appController;
        if(success){
            // On success the confirm dialog closes first, then the activity's back handling leaves
            // the screen.
            host.dialog.dismiss();
            app.activity.onBackPressed();
        } else {
            WebViewDialog webViewDialog = host.loadingDialog;
            webViewDialog.setTitle(AppController.getNetworkName(app.serverType));
            // On failure the host's fromAddress goes under the /tx/ path, and the explorer URL for
            // the current server type is built from that path.
            String detail = "/tx/" + host.fromAddress;
            webViewDialog.loadUrl( AppController.buildExplorerUrl(app.serverType, detail) );
            webViewDialog.show();
        }
    }

}
