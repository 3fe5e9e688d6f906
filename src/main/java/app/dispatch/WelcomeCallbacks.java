/*
 * Routes three callbacks back to a WelcomeActivity. onResult stores the received string as the
 * activity's pending state and enables restore only when that string is non-empty. onConfirm
 * points the biometricHelper's listener at a new step-1 instance and updates its action text.
 * onConfirmed then acts by step: step 0 dismisses the helper on the primary action, and step 1
 * opens MainActivity.
 */
package app.dispatch;

import app.dialog.ConfirmListener;
import app.dialog.ProgressPopup;
import app.net.ResultCallback;
import repository.RepositoryCallback;

import android.content.Intent;

import co.draralix.metawallet.activity.MainActivity;
import co.draralix.metawallet.activity.WelcomeActivity;

public final class WelcomeCallbacks implements ConfirmListener, ResultCallback, RepositoryCallback {
    public final int step;
    public final WelcomeActivity activity;

    public WelcomeCallbacks(WelcomeActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override // app.net.ResultCallback
    public void onResult(String result) {
        WelcomeActivity activity = this.activity;
        activity.pendingState = result;
        // For example, an empty result leaves the restore button disabled.
        activity.binding.restoreButton.setEnabled(!result.isEmpty());
    }

    @Override
    public void onConfirmed(boolean isPrimaryAction) {
        int i = this.step;
        WelcomeActivity activity = this.activity;
        switch (i) {
            case 0:
                if (isPrimaryAction) {
                    activity.biometricHelper.dismiss();
                    return;
                } else {
                    int _p = WelcomeActivity.defaultMode;
                    return;
                }
            default:
                // Step 1 ignores isPrimaryAction: it dismisses the helper only if showing, then
                // starts MainActivity and finishes the welcome screen.
                if (activity.biometricHelper.isShowing()) {
                    activity.biometricHelper.dismiss();
                }
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
        }
    }

    @Override
    public void onConfirm(int result) {
        WelcomeActivity dialogCallback = this.activity;
        ProgressPopup dialogVw = dialogCallback.biometricHelper;
        // The listener is replaced before updateAction, so the popup's next confirmation reaches
        // the step-1 branch of onConfirmed.
        dialogVw.listener = new WelcomeCallbacks(dialogCallback, 1);
        dialogVw.updateAction(dialogCallback.getString(2131886108), dialogCallback.getString(2131886984), "", "", "");
    }
}
