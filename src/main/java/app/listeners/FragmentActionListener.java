package app.listeners;

import android.content.Intent;

import app.net.DialogBuilder;
import app.net.PinListener;

import co.draralix.metawallet.activity.AuthActivity;
import co.draralix.metawallet.activity.MainActivity;

/**
 * PIN pad listener of the lock screen (kind 2, AuthActivity): the stored AuthOTP opens
 * MainActivity; another PIN clears the pad, shows the error and counts the attempt. Kind 5 is the
 * pad of "FragmentPIN" (InputDialogFragment); what follows a PIN there is not in the sources.
 */
public final class FragmentActionListener implements PinListener {
    public final int kind;
    public final Object host;

    public FragmentActionListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onPinEntered(DialogBuilder dialogBuilder, String pin) {
        if (kind == 5) {
            return;
        }
        AuthActivity activity = (AuthActivity) host;
        if (pin.equals(activity.appController.getEncryptedPreference("AuthOTP"))) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            activity.attemptCount++;
            dialogBuilder.clear();
            dialogBuilder.showError(dialogBuilder.context.getString(2131886153));
        }
    }

    /**
     * The lock screen can't be closed from its pad.
     */
    @Override
    public void onClose() {
    }
}
