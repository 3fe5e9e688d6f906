/*
 * Handles the server reply for two WelcomeActivity requests keyed by kind. On failure, both show
 * an error through biometricHelper, using the server text when it is non-empty. On success, kind 0
 * fetches accounts with a WalletUnlockCallback that carries this reply's data and identifier.
 * Every other kind fetches accounts with an ActionDispatcher and saves the identifier as the
 * encrypted AuthOTP preference. Each success creates its own RemoteRepository with argument 1 and
 * passes that instance to the callback.
 */
package app.dispatch;

import app.net.ResponseListener;
import repository.RemoteRepository;

import co.draralix.metawallet.activity.WelcomeActivity;

import org.json.JSONObject;

public final class WelcomeResponseCallback implements ResponseListener {
    public final int kind;
    public final WelcomeActivity activity;
    public final String identifier;

    public WelcomeResponseCallback(WelcomeActivity activity, String identifier, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.identifier = identifier;
    }

    @Override // app.net.ResponseListener
    public final void onResponse(boolean isError, JSONObject data, String errorMessage) {
        int kind = this.kind;
        String identifier = this.identifier;
        WelcomeActivity activity = this.activity;
        switch (kind) {
            case 0:
                int _p = WelcomeActivity.defaultMode;
                if (isError) {
                    // An empty errorMessage falls back to a resource string; errorMessage must not
                    // be null.
                    if (errorMessage.isEmpty()) {
                        activity.biometricHelper.showMessage(activity.getString(2131886106), activity.getString(2131887050), activity.getString(2131887033));
                        return;
                    } else {
                        activity.biometricHelper.showMessage(activity.getString(2131886106), activity.getString(2131887050), errorMessage);
                        return;
                    }
                } else {
                    // The same repository is handed to WalletUnlockCallback, which calls fetchApp
                    // on it after confirmation.
                    RemoteRepository repository = new RemoteRepository(1);
                    repository.fetchAccounts(new WalletUnlockCallback(activity, repository, data, identifier));
                    return;
                }
            default:
                int _p2 = WelcomeActivity.defaultMode;
                if (isError) {
                    if (errorMessage.isEmpty()) {
                        activity.biometricHelper.showMessage(activity.getString(2131886107), activity.getString(2131886377), activity.getString(2131887033));
                        return;
                    } else {
                        activity.biometricHelper.showMessage(activity.getString(2131886107), activity.getString(2131886377), errorMessage);
                        return;
                    }
                } else {
                    RemoteRepository repository2 = new RemoteRepository(1);
                    repository2.fetchAccounts(new ActionDispatcher(activity, 1, repository2));
                    // AuthOTP is written only on success, after fetchAccounts has been called.
                    activity.appController.saveEncryptedPreference("AuthOTP", identifier);
                    return;
                }
        }
    }
}
