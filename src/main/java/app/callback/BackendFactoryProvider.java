/*
 * Checks a PIN typed on the dialog's pad against the encrypted preference AuthOTP. A match
 * dismisses the dialog and then calls its listener's onConfirm; a miss clears the pad and shows
 * the mismatch message, leaving the dialog open for another try. Closing the pad cancels the
 * dialog.
 */
package app.callback;

import android.content.Context;

import app.dialog.BiometricAuthDialog;
import app.net.DialogBuilder;
import app.net.PinListener;

import co.draralix.metawallet.R;

/**
 * PIN listener of the biometric dialog's pad: the PIN stands in for the fingerprint. Kind 11 is
 * the only kind.
 */
public final class BackendFactoryProvider implements PinListener {
    public final BiometricAuthDialog dialog;
    public final int kind;
    public final Context context;

    public BackendFactoryProvider(BiometricAuthDialog dialog, int kind, Context context) {
        this.dialog = dialog;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onPinEntered(DialogBuilder dialogBuilder, String pin) {
        // equals is exact and case-sensitive, and a null stored value never matches.
        if (pin.equals(dialog.appController.getEncryptedPreference("AuthOTP"))) {
            dialog.dismiss();
            dialog.listener.onConfirm();
        } else {
            dialogBuilder.clear();
            dialogBuilder.showError(context.getString(R.string.pin_mismatch));
        }
    }

    @Override
    public void onClose() {
        dialog.cancel();
    }
}
