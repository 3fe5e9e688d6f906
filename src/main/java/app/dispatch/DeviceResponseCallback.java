/*
 * Handles the server reply for one of two WelcomeActivity flows, chosen by kind: 0 drives the
 * register button and any other value the restore button. On failure it shows a message through
 * the activity's biometricHelper, using the server's text when it is non-empty, and re-enables the
 * pressed button so the user can retry. On success, kind 0 checks and stores hash, token and uuid
 * as encrypted preferences and shows the start layout. Other kinds reset the activity's sheet and
 * show the password layout.
 */
package app.dispatch;

import app.net.ResponseListener;
import app.net.DialogBuilder;

import android.util.Log;
import android.view.View;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.activity.WelcomeActivity;

import org.json.JSONObject;

public final class DeviceResponseCallback implements ResponseListener {
    /**
     * Only 0 is tested in onResponse; every other value takes the restore branch.
     */
    public final int kind;
    public final WelcomeClickListener owner;

    public DeviceResponseCallback(WelcomeClickListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // app.net.ResponseListener
    public final void onResponse(boolean isError, JSONObject data, String errorMessage) {
        int kind = this.kind;
        // The owner's target must be a WelcomeActivity; otherwise the casts below throw
        // ClassCastException.
        WelcomeClickListener resetDialogState = this.owner;
        switch (kind) {
            case 0:
                WelcomeActivity welcomeActivity = (WelcomeActivity) resetDialogState.target;
                if (isError) {
                    // errorMessage must be non-null whenever isError is true; an empty one falls
                    // back to a resource string as the third argument.
                    if (errorMessage.isEmpty()) {
                        welcomeActivity.biometricHelper.showMessage(welcomeActivity.getString(2131886111), welcomeActivity.getString(2131886250), welcomeActivity.getString(2131886250));
                    } else {
                        welcomeActivity.biometricHelper.showMessage(welcomeActivity.getString(2131886111), welcomeActivity.getString(2131886250), errorMessage);
                    }
                    // Returning here skips all success handling; only the button state changes.
                    welcomeActivity.binding.registerButton.setEnabled(true);
                    return;
                }
                try {
                    // All three keys must be present, non-null and non-empty, so a reply with
                    // token "" fails. The isNull checks reject JSON nulls before getString is
                    // reached.
                    if (data.isNull("hash") || data.getString("hash").isEmpty() || data.isNull("uuid") || data.getString("uuid").isEmpty() || data.isNull("token") || data.getString("token").isEmpty()) {
                        welcomeActivity.biometricHelper.showMessage(welcomeActivity.getString(2131886111), welcomeActivity.getString(2131886250), welcomeActivity.getString(2131887033));
                        welcomeActivity.binding.registerButton.setEnabled(true);
                        return;
                    }
                } catch (Exception e) {
                    // A missing key (getString throws JSONException) or a null data lands here; it
                    // is logged and the button re-enabled with no message shown.
                    Log.i("WelcomeActivity", e.getLocalizedMessage(), e);
                    welcomeActivity.binding.registerButton.setEnabled(true);
                    return;
                }
                try {
                    int _p = WelcomeActivity.defaultMode;
                    AppController appController = welcomeActivity.appController;
                    // The keys are read again here; the check above has already confirmed that
                    // each exists and is non-empty.
                    appController.saveEncryptedPreference("AppHASH", data.getString("hash"));
                    appController.saveEncryptedPreference("AppTOKEN", data.getString("token"));
                    appController.saveEncryptedPreference("AppUUID", data.getString("uuid"));
                } catch (Exception e) {
                    Log.i("WelcomeActivity", e.getLocalizedMessage(), e);
                    welcomeActivity.binding.registerButton.setEnabled(true);
                }
                welcomeActivity.biometricHelper.hide();
                welcomeActivity.showOnly(welcomeActivity.binding.startLayout);
                return;
            default:
                // Kind 1 and every other non-zero kind take this branch.
                WelcomeActivity welcomeActivity2 = (WelcomeActivity) resetDialogState.target;
                if (isError) {
                    if (errorMessage.isEmpty()) {
                        welcomeActivity2.biometricHelper.showMessage(welcomeActivity2.getString(2131886110), welcomeActivity2.getString(2131886376), welcomeActivity2.getString(2131886930));
                    } else {
                        welcomeActivity2.biometricHelper.showMessage(welcomeActivity2.getString(2131886110), welcomeActivity2.getString(2131886376), errorMessage);
                    }
                    // The restore button is re-enabled here, not the register button as in kind 0.
                    welcomeActivity2.binding.restoreButton.setEnabled(true);
                    return;
                }
                welcomeActivity2.biometricHelper.dismiss();
                DialogBuilder dialogBuilder = welcomeActivity2.sheet;
                // The sheet's count goes back to 0 and its error view is hidden before refresh(),
                // so the refreshed sheet shows no error from an earlier attempt.
                dialogBuilder.count = 0;
                dialogBuilder.errorView.setVisibility(View.GONE);
                dialogBuilder.refresh();
                welcomeActivity2.showOnly(welcomeActivity2.binding.passwordLayout);
                return;
        }
    }
}
