package app.dispatch;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import app.dialog.BiometricAuthDialog;
import app.trade.SecuritySettingsFragment;

import co.draralix.metawallet.activity.AuthActivity;
import co.draralix.metawallet.activity.MainActivity;

/**
 * Result of the system biometric prompt. Kind 0: AuthActivity, a success opens MainActivity; an
 * error hides the fingerprint icon and leaves the PIN pad. Kind 2: BiometricAuthDialog, a success
 * closes it and confirms to its listener; an error is shown in the dialog. Kind 1: the security
 * screen's biometric switch, a success stores CONFIG_BIOAUTH on; an error puts the switch back to
 * the stored value.
 */
public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final Object host;
    public final int kind;

    public AuthCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        switch (kind) {
            case 0: {
                AuthActivity activity = (AuthActivity) host;
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            case 1: {
                SecuritySettingsFragment fragment = (SecuritySettingsFragment) host;
                fragment.appController.saveBoolean("CONFIG_BIOAUTH", true);
                return;
            }
            default: {
                BiometricAuthDialog dialog = (BiometricAuthDialog) host;
                dialog.dismiss();
                dialog.listener.onConfirm();
                return;
            }
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        switch (kind) {
            case 0: {
                AuthActivity activity = (AuthActivity) host;
                activity.authOverlay.iconShown = false;
                activity.authOverlay.iconView.setVisibility(View.GONE);
                return;
            }
            case 1: {
                SecuritySettingsFragment fragment = (SecuritySettingsFragment) host;
                fragment.bioAuthSwitch.setChecked(fragment.appController.getBooleanPreference("CONFIG_BIOAUTH"));
                return;
            }
            default:
                ((BiometricAuthDialog) host).showError(errString.toString());
                return;
        }
    }
}
