package app.listeners;

import android.content.Intent;

import app.net.DialogBuilder;
import app.net.PinListener;
import app.trade.InputDialogFragment;
import app.trade.SettingsActionCallback;
import app.trade.SecuritySettingsFragment;

import co.draralix.metawallet.activity.AuthActivity;
import co.draralix.metawallet.activity.MainActivity;
import co.draralix.metawallet.R;

/**
 * PIN pad listener of the lock screen (kind 2, AuthActivity): the stored AuthOTP opens
 * MainActivity; another PIN clears the pad, shows the error and counts the attempt. Kind 5 is the
 * pad of "FragmentPIN" (InputDialogFragment), opened from the security settings for the export:
 * the stored AuthOTP sends it (SettingsActionCallback mode 3, whose mode 0 shows the reply);
 * another PIN clears the pad and shows the error.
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
            InputDialogFragment screen = (InputDialogFragment) host;
            // The pad asks each PIN twice (mode 2): back to its first step either way.
            dialogBuilder.refresh();
            if (pin.equals(screen.appController.getEncryptedPreference("AuthOTP"))) {
                SecuritySettingsFragment security = (SecuritySettingsFragment) screen.getParentFragmentManager().findFragmentByTag("FragmentSettingsSecurity");
                new SettingsActionCallback(security, 3).onAction();
            } else {
                dialogBuilder.showError(dialogBuilder.context.getString(R.string.pin_mismatch));
            }
            return;
        }
        AuthActivity activity = (AuthActivity) host;
        if (pin.equals(activity.appController.getEncryptedPreference("AuthOTP"))) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            activity.attemptCount++;
            dialogBuilder.clear();
            dialogBuilder.showError(dialogBuilder.context.getString(R.string.pin_mismatch));
        }
    }

    /**
     * The lock screen can't be closed from its pad.
     */
    @Override
    public void onClose() {
    }
}
