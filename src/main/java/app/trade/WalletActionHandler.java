/*
 * Acts as several listener types for one NftFragment. onConfirm() starts a wallet export request
 * behind a loading popup, onAccountSelected switches the current wallet, and onMessage opens
 * scanned links in DeepLinkActivity. onConfirm(int) runs a chain of repository fetches for tokens,
 * NFT groups and MRC402 items: each fetch gets a new handler whose kind selects the next step, and
 * the chain ends with a UI task posted to the main thread if the fragment is still resumed.
 */
package app.trade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.activity.DeepLinkActivity;

import app.callbacks.MessageListener;
import app.dialog.ConfirmCallback;
import app.dialog.ConfirmListener;
import app.dialog.ProgressPopup;
import app.dialog.ServerListListener;
import app.dialog.ShareHelper;
import app.dispatch.ActionDispatcher;
import app.model.Account;
import app.net.HttpRequest;
import repository.RepositoryCallback;
import app.runner.ActionRunnable;
import app.util.NetworkUtils;

import io.realm.RealmQuery;

import java.util.HashMap;
import co.draralix.metawallet.R;

// Share Helper Implementation
public final class WalletActionHandler implements ConfirmCallback, MessageListener, ShareHelper, RepositoryCallback, ServerListListener {
    /**
     * Selects the branch in onConfirm(int) and onShow; the other methods ignore it.
     */
    public final int kind;

    public final NftFragment owner;

    public WalletActionHandler(NftFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        final NftFragment fragment = owner;
        final AppController controller = fragment.controller;
        // The popup is shown before the request is sent and is handed to the ActionDispatcher
        // together with the fragment.
        final ProgressPopup progressDialog = new ProgressPopup((Context) controller.activity, (ConfirmListener) null);
        progressDialog.showLoadingWithSubtitle(fragment.getString(R.string.lottie_wallet_loading), fragment.getString(R.string.wallet_loading_title), fragment.getString(R.string.wallet_loading_message));
        // The request parameters are the current wallet address and the server name derived from
        // the current server type.
        HashMap queryMap = new HashMap<>();
        queryMap.put("address", controller.getCurrentAddress());
        queryMap.put("server", NetworkUtils.toServerName(controller.getServerType()));
        final HttpRequest request = new HttpRequest("FragmentNFT");
        request.serverType = controller.getServerType();
        request.send(1, new ActionDispatcher(fragment, 15, progressDialog), "https://api.service.example/v4/wallet/export", "HTTP_APPHASH", queryMap);
    }

    @Override
    public void onAccountSelected(final Account account) {
        final NftFragment fragment = owner;
        final AppController controller = fragment.controller;
        // Deleted accounts (getDeleted above 0) and the account that is already current are
        // ignored, so nothing is reloaded.
        if (account.getDeleted() > 0 || account.isSameAccount(controller.currentWallet)) {
            return;
        }
        // Fetches the stored Realm record matching the address and server instead of using the
        // passed object directly.
        final RealmQuery query = AppController.getRealm().where(Account.class);
        query.equalTo("address", account.getAddress());
        query.equalTo("server", account.getServer());
        controller.setCurrentWallet((Account) query.findFirst());
        // Re-observes the queries for the new wallet before the UI is refreshed from it.
        fragment.observeRealmQueries();
        fragment.updateUi();
        fragment.progressDialog.hide();
    }

    @Override
    public void onShow() {
        // Shows the owner's loading dialog; both branches do the same thing, so kind does not
        // change the result.
        switch (this.kind) {
            case 2:
                owner.loadingDialog.show();
                break;
            default:
                owner.loadingDialog.show();
                break;
        }
    }

    @Override
    public void onMessage(final String barcodeUrl) {
        final NftFragment fragment = owner;
        final AppController controller = fragment.controller;

        // Only https or deeplink links whose host is exactly app.example are opened; anything else
        // shows a toast and no intent is sent.
        final Uri data = Uri.parse(barcodeUrl);
        final String scheme = data.getScheme();
        if (!"app.example".equals(data.getHost()) || (!"https".equals(scheme) && !"deeplink".equals(scheme))) {
            controller.showCustomToast("지원하지 않는 QR Code 입니다.");
            return;
        }

        final Intent intent2 = new Intent(controller.activity, DeepLinkActivity.class);
        intent2.setData(data);
        intent2.setFlags(603979776);
        fragment.startActivity(intent2);
    }

    @Override
    public void onConfirm(final int status) {
        // Chain example: the default kind with status 3 calls fetchTokens with kind 6, then
        // fetchNftGroups with kind 7, then fetchMrc402Items with kind 8, and finally posts
        // ActionRunnable 18. With status 5, loadMrc402Items runs instead and the chain is skipped.
        // Kinds 6 to 8 ignore status.
        switch (this.kind) {
            case 6:
                final NftFragment fragment = owner;
                fragment.nftRepository.fetchNftGroups(fragment.controller.getCurrentAddress(), fragment.controller.getServerType(), new WalletActionHandler(fragment, 7));
                break;
            case 7:
                final NftFragment fragment2 = owner;
                fragment2.nftRepository.fetchMrc402Items(fragment2.controller.getCurrentAddress(), fragment2.controller.getServerType(), new WalletActionHandler(fragment2, 8));
                break;
            case 8:
                final NftFragment fragment3 = owner;
                // If the fragment is not resumed, the chain ends here and no UI task is posted.
                if (fragment3.isResumed) {
                    fragment3.controller.activity.runOnUiThread(new ActionRunnable(18, fragment3));
                    break;
                }
                break;
            default:
                final NftFragment fragment4 = owner;
                final AppController controller = fragment4.controller;
                if (status == 5) {
                    fragment4.loadMrc402Items();
                } else {
                    fragment4.nftRepository.fetchTokens(controller.getCurrentAddress(), controller.getServerType(), new WalletActionHandler(fragment4, 6));
                }
                break;
        }
    }
}
