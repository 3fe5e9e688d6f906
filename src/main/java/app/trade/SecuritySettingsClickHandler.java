/*
 * Handles clicks on the security settings screen, with the branch chosen by the kind given at
 * construction. Kind 0 opens a dialog for the auto-lock switch. Kind 1 starts a biometric prompt
 * when the biometric switch is turned on, and opens a dialog when it is turned off. Other kinds
 * route by view id to going back, to two more dialogs or to the reset screen. Each ProgressDialog
 * is stored in the owner's activeDialog and opens only while that field is null, so every handler
 * of one fragment shares the same guard.
 */
package app.trade;

import android.view.View;

import app.dialog.ProgressDialog;
import app.dispatch.AuthCallback;
import androidx.biometric.BiometricPrompt;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

/**
 * Kinds 0 and 1 each serve one control. Any other kind dispatches on the clicked view's ID.
 */
public final class SecuritySettingsClickHandler implements View.OnClickListener {
    /**
     * Fixed at construction, and selects the branch in onClick.
     */
    public final int kind;
    public final SecuritySettingsFragment owner;

    @Override
    public final void onClick(View clickedView) {
        switch (this.kind) {
            case 0:
                SecuritySettingsFragment fragment = this.owner;
                // A non-null activeDialog blocks a second dialog. Each dialog gets its own
                // callback kind and dismiss-listener kind.
                if (fragment.activeDialog == null) {
                    fragment.activeDialog = new ProgressDialog(fragment.appController.activity, new SettingsActionCallback(fragment, 4));
                    fragment.activeDialog.setOnDismissListener(new SettingsDismissListener(fragment, 3));
                    fragment.activeDialog.show();
                }
                break;
            case 1:
                fragment = this.owner;
                AppController controller = fragment.appController;
                // The switch has already toggled when this runs, so isChecked() reports the new
                // state.
                if (fragment.bioAuthSwitch.isChecked()) {
                    if (fragment.checkBiometricSupport(true)) {
                        // When checkBiometricSupport(true) returns true, the switch reverts to the
                        // stored CONFIG_BIOAUTH value and no prompt is shown.
                        fragment.bioAuthSwitch.setChecked(controller.getBooleanPreference("CONFIG_BIOAUTH"));
                    } else {
                        // Reached only when checkBiometricSupport(true) reported no error.
                        // AuthCallback kind 1 receives the prompt's result.
                        BiometricPrompt biometricPrompt = new BiometricPrompt(fragment, new AuthCallback(fragment, 1));
                        BiometricPrompt.PromptInfo.Builder promptInfoBuilder = new BiometricPrompt.PromptInfo.Builder();
                        promptInfoBuilder.setTitle(fragment.getString(R.string.biometric_prompt_title));
                        promptInfoBuilder.setAllowedAuthenticators(15);
                        promptInfoBuilder.setNegativeButtonText(fragment.getString(R.string.biometric_prompt_cancel));
                        // Without required confirmation, a passive biometric can complete without
                        // an extra confirm tap.
                        promptInfoBuilder.setConfirmationRequired(false);
                        biometricPrompt.authenticate(promptInfoBuilder.build());
                    }
                } else if (fragment.activeDialog == null) {
                    // Turning the switch off needs no biometric check. It opens a dialog with
                    // callback kind 5, unless another dialog is already active.
                    fragment.activeDialog = new ProgressDialog(controller.activity, new SettingsActionCallback(fragment, 5));
                    fragment.activeDialog.setOnDismissListener(new SettingsDismissListener(fragment, 0));
                    fragment.activeDialog.show();
                }
                break;
            default:
                fragment = this.owner;
                controller = fragment.appController;
                // The shared handler tells its rows apart only by view id, and an id that matches
                // none of the branches does nothing.
                int viewId = clickedView.getId();

                // Both of these IDs lead back.
                if (2131362323 == viewId) {
                    controller.activity.onBackPressed();
                } else if (2131362910 == viewId) {
                    controller.activity.onBackPressed();
                } else if (2131362913 == viewId) {
                    if (fragment.activeDialog == null) {
                        // Each row pairs its own callback kind with a different dismiss-listener
                        // kind: 2 with 1 here, and 3 with 2 below.
                        fragment.activeDialog = new ProgressDialog(controller.activity, new SettingsActionCallback(fragment, 2));
                        fragment.activeDialog.setOnDismissListener(new SettingsDismissListener(fragment, 1));
                        fragment.activeDialog.show();
                    }
                } else if (2131362909 == viewId) {
                    if (fragment.activeDialog == null) {
                        fragment.activeDialog = new ProgressDialog(controller.activity, new SettingsActionCallback(fragment, 3));
                        fragment.activeDialog.setOnDismissListener(new SettingsDismissListener(fragment, 2));
                        fragment.activeDialog.show();
                    }
                } else if (2131362912 == viewId) {
                    // Opens the reset screen with a null argument and no dialog guard.
                    controller.activity.navigateTo("FragmentDeviceReset", null);
                }
                break;
        }
    }

    /**
     * Holds only the kind and the fragment. Everything onClick changes, such as activeDialog and
     * the switches, lives on the fragment.
     */
    public SecuritySettingsClickHandler(SecuritySettingsFragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }
}
