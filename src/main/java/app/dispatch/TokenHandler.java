package app.dispatch;

import co.draralix.metawallet.activity.WelcomeActivity;

import repository.RepositoryCallback;

/**
 * Last step of restoring a wallet (kind 3): the account detail has been fetched, so the progress
 * popup turns into the success step that leads on to MainActivity.
 */
public final class TokenHandler implements RepositoryCallback {
    public final WelcomeActivity activity;
    public final int kind;

    public TokenHandler(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm(int status) {
        new WelcomeCallbacks(activity, 1).onConfirm(status);
    }
}
