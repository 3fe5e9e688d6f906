/*
 * Backs the security settings screen. onCreateView inflates the layout. onViewCreated hides
 * navigation, sets the two switches from the stored CONFIG_AUTOLOCK and CONFIG_BIOAUTH preferences
 * and wires click handlers. It then runs the biometric check without force. activeDialog and
 * pinDialog are public so the handlers in this package can use them: SettingsActionCallback
 * dismisses activeDialog and stores and dismisses pinDialog, and SettingsDismissListener sets
 * activeDialog to null.
 */
package app.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.dialog.ProgressDialog;
import app.dialog.ProgressPopup;
import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

public class SecuritySettingsFragment extends Fragment {
    /**
     * Obtained once from AppController.getInstance() when the fragment is constructed.
     */
    public final AppController appController;
    public SecuritySettingsClickHandler clickListener;
    public SwitchCompat autoLockSwitch;
    public SwitchCompat bioAuthSwitch;
    /**
     * The dialog currently open on this screen, or null; the action and dismiss handlers both read
     * or clear it.
     */
    public ProgressDialog activeDialog;
    /**
     * The key-export popup, set by SettingsActionCallback.onResponse and dismissed by its
     * onResult.
     */
    public ProgressPopup pinDialog;

    public SecuritySettingsFragment() {
        super();
        this.appController = AppController.getInstance();
        this.activeDialog = null;
        this.pinDialog = null;
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        AppController aC = this.appController;
        aC.activity.showNavigation(false);

        this.autoLockSwitch = v.findViewById(R.id.currency_list);
        this.bioAuthSwitch = v.findViewById(R.id.switch2);
        // One mode-2 SecuritySettingsClickHandler is shared by five rows; each switch gets its own handler (modes
        // 0 and 1).
        this.clickListener = new SecuritySettingsClickHandler(this, 2);

        v.findViewById(R.id.security_back_image).setOnClickListener(this.clickListener);
        v.findViewById(R.id.security_export_key).setOnClickListener(this.clickListener);
        v.findViewById(R.id.security_back_text).setOnClickListener(this.clickListener);
        v.findViewById(R.id.security_device_reset).setOnClickListener(this.clickListener);
        v.findViewById(R.id.security_export_account).setOnClickListener(this.clickListener);

        // Each switch shows its saved state before its listener is attached.
        this.autoLockSwitch.setChecked(aC.getBooleanPreference("CONFIG_AUTOLOCK"));
        this.autoLockSwitch.setOnClickListener(new SecuritySettingsClickHandler(this, 0));
        this.bioAuthSwitch.setChecked(aC.getBooleanPreference("CONFIG_BIOAUTH"));
        this.bioAuthSwitch.setOnClickListener(new SecuritySettingsClickHandler(this, 1));

        // This must run after bioAuthSwitch is bound, because it may uncheck that switch.
        this.checkBiometricError(false);
    }

    // Returns true when biometric auth is unavailable; without force it only reports and disables an enabled setting.
    public final boolean checkBiometricError(boolean force) {
        AppController aC = this.appController;
        // A non-zero value is a string resource id for the error message; zero means no error.
        int error = aC.getErrorStringId();

        if(error != 0) {
            if(force) {
                aC.showCustomToastById(error);
            }
            else if(aC.getBooleanPreference("CONFIG_BIOAUTH")) {
                aC.showCustomToastById(error);
                this.bioAuthSwitch.setChecked(false);
                aC.saveBoolean("CONFIG_BIOAUTH", false);
            }

            return true;
        }

        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_window, container, false);
    }

    /** checkBiometricError, under the name the switch handler calls. */
    public final boolean checkBiometricSupport(boolean force) {
        return checkBiometricError(force);
    }

}
