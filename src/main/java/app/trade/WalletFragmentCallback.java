/*
 * Serves as the one callback object that WalletFragment hands to its dialogs, lists and
 * repository, acting on the fragment's fields through owner. Where a method has several branches,
 * kind picks one: in onItemClick, kind 3 makes a token current for the active account and the
 * other kinds open the token's view; in onConfirm(int), kind 2 only reports the fragments ready.
 * Account and token changes go through the shared Realm and end in refreshWalletView. A token
 * switch detaches the listeners of the old wallet object, and a confirmed load gives a loaded
 * wallet realmListener again.
 */
package app.trade;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.activity.DeepLinkActivity;

import app.callbacks.MessageListener;
import app.dialog.ConfirmCallback;
import app.dialog.ProgressPopup;
import repository.RepositoryCallback;
import app.dialog.ShareHelper;
import app.dialog.WebViewDialog;
import app.dispatch.ActionDispatcher;
import app.model.Account;
import app.model.TokenHolding;
import app.model.TransferHistory;
import app.net.HttpRequest;
import adapter.OnTokenHoldingClickListener;
import adapter.OnTokenClickListener;
import app.dialog.ServerListListener;
import app.util.NetworkUtils;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.HashMap;
import co.draralix.metawallet.R;

public final class WalletFragmentCallback implements ConfirmCallback,MessageListener, ServerListListener, ShareHelper, RepositoryCallback, OnTokenHoldingClickListener, OnTokenClickListener {
    public final int kind;
    public final WalletFragment owner;
    public WalletFragmentCallback(WalletFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        final WalletFragment frag = owner;
        final AppController appController = frag.appController;
        // A loading popup is shown first and passed, with code 17, to the ActionDispatcher that
        // receives the export response.
        final ProgressPopup progressPopup = new ProgressPopup(appController.activity, (app.dialog.ConfirmListener) null);
        progressPopup.showLoadingWithSubtitle(frag.getString
                (R.string.lottie_wallet_loading), frag.getString(R.string.wallet_loading_title), frag.getString

                (2131886209));
        final HashMap<String, String> params = new HashMap<>();
        params.put("address", appController.getCurrentAddress());
        // The server parameter is the server id as text: MainNet type 2 becomes "1", TestNet type
        // 3 becomes "5", and any unknown value becomes "0".
        params.put("server", NetworkUtils.getServerName
                (appController.getServerType()));
        final HttpRequest httpRequest = new HttpRequest("FragmentWallet");
        httpRequest.serverType = appController.getServerType();
        httpRequest.send(1, new ActionDispatcher(frag, 17, progressPopup), "https://dapp.service.example/v4/wallet/export", "HTTP_APPHASH", params);
    }

    @Override
    public final void onItemClick(TokenHolding item) {
        switch (kind) {
            case 3: {
                final WalletFragment frag = owner;
                final AppController appController = frag.appController;
                final Realm realm = AppController.getRealm();
                // The write transaction must be open before selectCurrentToken changes the stored
                // Account. The listeners on the old wallet object are removed first so the change
                // does not reach them, and refreshWalletView redraws the view instead.
                realm.beginTransaction();
                if (frag.wallet != null) {
                    frag.wallet.removeAllChangeListeners();
                }

                final RealmQuery query = AppController.getRealm().where(Account.class);
                query.equalTo("address", appController.getCurrentAddress());
                // Rows store the server id, not the type, so getServerId maps type 2 to 1 and type
                // 3 to 5.
                query.equalTo("server", NetworkUtils.getServerId
                        (appController.getServerType()));
                frag.wallet = (Account) query.findFirst();
                // With no stored account for this address and server, the transaction commits with
                // nothing changed and the view is still refreshed.
                if (frag.wallet != null) {
                    frag.wallet.selectCurrentToken(item.getToken().getId());
                }
                realm.commitTransaction();
                frag.refreshWalletView();
                // confirmDialog closes only after the commit and the redraw.
                if (frag.confirmDialog != null) {
                    frag.confirmDialog.dismiss();
                }
            }

            break;
            default:
                // The other kinds open the token's wallet view by its id, and a null item does
                // nothing.
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("ARG_TOKEN_ID", item.getToken().getId());
                    owner.appController.activity.navigateTo("FragmentWalletView", bundle);
                }
                break;
        }
    }

    @Override
    public final void onAccountSelected(Account wallet) {



        final WalletFragment fragment = this.owner;
        AppController appController = fragment.appController;

        // A deleted account (getDeleted above 0), or one that isSameAccount matches with the
        // current wallet, is ignored, so loadingDialog is not hidden on these paths.
        if (wallet.getDeleted() > 0) {
            return;
        } else if (wallet.isSameAccount(appController.currentWallet)) {
            return;
        }

        // The stored Account with the same address and server becomes current, and the fragment
        // then reloads the account and redraws.
        final RealmQuery query = AppController.getRealm().where(Account.class);
        query.equalTo("address", wallet.getAddress());
        query.equalTo("server", wallet.getServer());
        appController.setCurrentWallet((Account) query.findFirst());
        fragment.updateAccount();
        fragment.refreshWalletView();
        fragment.loadingDialog.hide();
    }



@Override
public final void onShow() {
    final WalletFragment self = owner;
    // Both branches show the banner, so kind makes no difference here.
    switch (kind) {
        case 5:
            self.bannerView.show();
            break;

        default:
            self.bannerView.show();
            break;
    }
}

    @Override
    public final void onTokenClick(TransferHistory row) {
        final WalletFragment fragment = this.owner;
        AppController appController = fragment.appController;

        // A row that has no transaction id has no explorer page, so nothing opens.
        if (row == null || row.getTxid().isEmpty()) {
            return;
        }
        // shareDialog belongs to the fragment and is reused, so any dismiss listener set for
        // another use is cleared before it shows a transaction.
        fragment.shareDialog.setOnDismissListener(null);
        WebViewDialog webViewDialog = fragment.shareDialog;
        webViewDialog.setTitle(AppController.getNetworkLabel(row.getServerType()));
        // The explorer URL is built for the row's own server type; a txid "ab", for example, gives
        // the path "/tx/ab".
        webViewDialog.loadUrl(AppController.getExplorerUrl(row.getServerType(), "/tx/" + row.getTxid()));
        webViewDialog.show();
    }

    @Override
    public final void onMessage(String message) {
        final WalletFragment frag = owner;
        final AppController appController = frag.appController;
        // Only https or sampleapp links whose host is exactly links.example open DeepLinkActivity;
        // any other message gets a fixed toast. SINGLE_TOP with CLEAR_TOP reuses an existing instance and closes the activities
        // above it.
        final Uri address = Uri.parse(message);
        final String scheme = address.getScheme();
        if ("links.example".equals(address.getHost()) && ("https".equals(scheme) || "sampleapp".equals(scheme))) {
            final Intent deepLinkIntent = new Intent(appController.activity, DeepLinkActivity.class);
            deepLinkIntent.setData(address);
            deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            frag.startActivity(deepLinkIntent);
        } else {
            appController.showCustomToast("\uC9C0\uC6D0\uD558\uC9C0 \uC54A\uB294 QR Code \uC785\uB2C8\uB2E4.");
        }
    }

    @Override
    public final void onConfirm(final int resultId) {
        // Kind 2 only signals onFragmentsReady. Every other kind also plays the asset animation,
        // passes realmListener to a loaded wallet again and redraws the view.
        switch (this.kind) {
            case 2:
                this.owner.appController.activity.onFragmentsReady();
                return;
            default:
                final WalletFragment frag = this.owner;
                frag.appController.activity.onFragmentsReady();
                frag.binding.walletAssetAnim.playAnimation();
                if (frag.wallet != null) {
                    frag.wallet.addChangeListener(frag.realmListener);
                }
                // The listener was off while the account was fetched, so the view is redrawn here.
                frag.refreshWalletView();
                return;
        }
    }

}
