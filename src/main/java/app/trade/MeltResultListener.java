/*
 * Handles three callbacks in the melt flow of a TradeAmountFragment: a token being picked, the
 * server reply, and the button on the result dialog. A pick stores the chosen AddressInfo as
 * mrc402Token and rebinds its details. The reply shows a failure or a success message built from
 * that token's name and from inputAmount, so a token must be picked before any reply arrives. On
 * success, the reply's "data" string is kept in pendingInput, and onConfirmed later uses it to
 * open the transaction page.
 */
package app.trade;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import app.dialog.ConfirmListener;
import app.dialog.TransactionPickedCallback;
import app.dialog.WebViewDialog;
import app.net.ResponseListener;
import app.model.AddressInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class MeltResultListener implements ConfirmListener, TransactionPickedCallback, ResponseListener {
    public final TradeAmountFragment fragment;

    public MeltResultListener(TradeAmountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemPicked(AddressInfo addressInfo) {
        // The dialog's value is set to the picked token id before it hides, so the dialog keeps
        // that selection.
        fragment.tokenDialog.value = addressInfo.getToken().getTokenId();
        fragment.mrc402Token = addressInfo;
        fragment.tokenDialog.hide();
        fragment.bindMrc402Info();
    }

    @Override
    public void onResponse(boolean failed, JSONObject jsonObject, String errorMessage) {
        if (failed) {
            fragment.progressDialog.showMessageWithButton(
                    "Lottie/NFTMelt_fail.json",
                    fragment.mrc402Token.getToken().getName() + " " + fragment.inputAmount + " " + fragment.getString(R.string.msg_deeplink_melt_confirmation),
                    fragment.getString(R.string.msg_confirm),
                    errorMessage);
        } else {
            try {
                if (jsonObject != null) {
                    // Keeps the "data" value as the transaction id for onConfirmed. A missing key
                    // or a null object leaves pendingInput as it was, and the success message is
                    // still shown.
                    fragment.pendingInput = jsonObject.getString("data");
                }
            } catch (JSONException ignored) {
            }

            fragment.progressDialog.showMessageWithAction(
                    "Lottie/NFTMelt_Success.json",
                    fragment.mrc402Token.getToken().getName() + " " + fragment.inputAmount + " " + fragment.getString(R.string.msg_deeplink_melt_confirmation),
                    fragment.getString(R.string.msg_nft_check_in_browser),
                    fragment.getString(R.string.menu_view_all));
        }
    }

    @Override
    public void onConfirmed(boolean close) {
        AppController appController = fragment.appController;
        // When close is true, the progress dialog is dismissed and the screen is left; when it is
        // false, the explorer page for the stored transaction opens.
        if (close) {
            if (fragment.progressDialog != null) {
                fragment.progressDialog.dismiss();
            }
            appController.activity.onBackPressed();
        } else {
            WebViewDialog dialog = fragment.confirmDialog;
            dialog.setTitle(AppController.getNetworkName(appController.serverType));
            // The path is "/tx/" plus pendingInput on the current server type's explorer.
            dialog.loadUrl(AppController.buildExplorerUrl(appController.serverType, "/tx/" + fragment.pendingInput));
            dialog.show();
        }
    }
}
