/*
 * Runs when a settings dialog closes, clearing activeDialog so the fragment knows no dialog is
 * open. Mode 0 and any mode above 2 also reset a switch from its stored preference. That undoes a
 * toggle whose change was never saved. Modes 1 and 2 only clear the field.
 */
package app.trade;

import android.content.DialogInterface;

public final class SettingsDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final SecuritySettingsFragment fragment;

    public SettingsDismissListener(SecuritySettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override  // android.content.DialogInterface$OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        switch(this.mode) {
            case 0: {
                SecuritySettingsFragment fragment = this.fragment;
                // Example: if the user switched biometrics on but CONFIG_BIOAUTH is still false,
                // the switch goes back off.
                fragment.bioAuthSwitch.setChecked(fragment.appController.getBooleanPreference("CONFIG_BIOAUTH"));
                fragment.activeDialog = null;
                return;
            }
            case 1: {
                this.fragment.activeDialog = null;
                return;
            }
            case 2: {
                this.fragment.activeDialog = null;
                return;
            }
            default: {
                SecuritySettingsFragment fragment = this.fragment;
                // The auto-lock switch returns to the stored CONFIG_AUTOLOCK value.
                fragment.autoLockSwitch.setChecked(fragment.appController.getBooleanPreference("CONFIG_AUTOLOCK"));
                fragment.activeDialog = null;
            }
        }
    }
}
