/*
 * Continues the unlock flow after the account fetch. When the repository confirms with code 1 and
 * the app has a current address, it asks the same repository for app data for that address and
 * server type. It hands the original response and identifier to a CallbackHandler with mode 1.
 */
package app.dispatch;

import app.callbacks.BaseNavActivity;
import app.callbacks.CallbackHandler;
import repository.RepositoryCallback;
import repository.RemoteRepository;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.activity.WelcomeActivity;

import org.json.JSONObject;

public final class WalletUnlockCallback implements RepositoryCallback {
    public final WelcomeActivity activity;
    public final RemoteRepository requester;
    public final JSONObject response;
    public final String identifier;

    public WalletUnlockCallback(WelcomeActivity activity, RemoteRepository requester, JSONObject response, String identifier) {
        this.activity = activity;
        this.requester = requester;
        this.response = response;
        this.identifier = identifier;
    }

    @Override // repository.ConfirmCallback
    public final void onConfirm(int what) {
        int _p = WelcomeActivity.defaultMode;
        BaseNavActivity activity = this.activity;
        AppController appController = activity.appController;
        // Any other code, or an empty current address, makes this callback do nothing.
        if (what == 1 && !appController.getCurrentAddress().isEmpty()) {
            this.requester.fetchApp(appController.getCurrentAddress(), appController.getServerType(), new CallbackHandler(activity, this.response, this.identifier, 1));
        }
    }
}
