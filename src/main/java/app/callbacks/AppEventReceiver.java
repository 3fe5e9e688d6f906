package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.draralix.metawallet.AppController;

import repository.RemoteRepository;

/**
 * Receives the local broadcast "co.draralix.metawallet.Notification" that MessagingService sends
 * for each push while the app runs, and refreshes the current account and the account list, as
 * MainActivity does on resume after a notification.
 */
public final class AppEventReceiver extends BroadcastReceiver {
    public final int kind;
    public final BaseNavActivity activity;

    public AppEventReceiver(int kind, BaseNavActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppController appController = this.activity.appController;
        // Nothing to refresh before a wallet has been chosen.
        if (appController.getCurrentAddress().isEmpty()) {
            return;
        }
        new RemoteRepository(1).fetchApp(appController.getCurrentAddress(), appController.getServerType(), new MultiRoleCallback(3));
        new RemoteRepository(1).fetchAccounts(new MultiRoleCallback(3));
    }
}
