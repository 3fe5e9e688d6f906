/*
 * Tests the Settings → Security screen under Robolectric. Each test starts unlocked on that
 * screen, and each guarded action goes through the PIN dialog the fragment exposes as
 * activeDialog; the outcome is read from the fragment, preferences, Realm or the server. The tests
 * cover exporting the recovery phrase, toggling auto-lock and biometric unlock, the export-key PIN
 * screen, and device reset both confirmed and cancelled. Biometric results are fed into the
 * androidx prompt's callback, found by reflection. A SecurityManager blocks the reset's process
 * exit so the test can check what was wiped.
 */
package app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.ProgressDialog;
import app.model.Account;
import app.dialog.ProgressPopup;
import app.net.QrAddressInput;
import app.net.StandInDevice;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.activity.MainActivity;
import co.draralix.metawallet.activity.SplashActivity;
import co.draralix.metawallet.host.AppStart;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The security screen's jobs (Settings → Security), from a registered user's start: each guarded
 * row asks for the PIN first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SecurityJobsTest {
    private MainActivity main;
    private SecuritySettingsFragment security;
    /**
     * The singleton, taken when the test object is built; its preferences are checked after each
     * change.
     */
    private final AppController app = AppController.getInstance();

    @Before
    public void setUp() throws Exception {
        // Reset and ciphers first, then the app is unlocked and Settings → Security is opened.
        // After 300 of looper time the fragment must be found by its tag, so every test starts on
        // that screen.
        MainStart.reset();
        StandInDevice.addPlatformCiphers();
        main = MainStart.unlocked().get();
        MainStart.tab(main, R.id.mainNavSettings);
        main.findViewById(R.id.id_settings_security).performClick();
        AppStart.runUntil(() -> false, 300);
        security = (SecuritySettingsFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentSettingsSecurity");
        assertNotNull(security);
    }

    @After
    public void removeCiphers() {
        StandInDevice.removePlatformCiphers();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void backUpTheRecoveryPhrase() throws Exception {
        main.findViewById(R.id.security_export_account).performClick();
        // The row tap shows the PIN dialog at once, before any looper time.
        ProgressDialog pin = security.activeDialog;
        assertTrue(pin.isShowing());
        MainStart.type(pin.getWindow().getDecorView(), MainStart.PIN);
        // A correct PIN closes the dialog, and once the server answers, the phrase popup is put in
        // pinDialog.
        assertTrue(AppStart.runUntil(() -> security.pinDialog != null, 20000));
        assertFalse(pin.isShowing());
        ProgressPopup popup = security.pinDialog;
        assertTrue(popup.isShowing());
        String words = ((QrAddressInput) popup.content).inputField.getText().toString();
        // Twelve lowercase words separated by single spaces: one word, then eleven more.
        assertTrue(words, words.matches("[a-z]+( [a-z]+){11}"));
        // the same words the backend keeps for this wallet
        StandInDevice.Answer again = StandInDevice.keyed(1, "https://api.wallet.example/v4/user/export", "HTTP_APPHASH", new HashMap<>());
        // JSONArray.join quotes each string, so the quotes are removed before comparing with the
        // words shown.
        assertEquals(again.response.getJSONArray("key").join(" ").replace("\"", ""), words);
        popup.actionButton.performClick();
        assertFalse(popup.isShowing());

        // without an answer from the backend no phrase popup opens
        AppStart.stopServer();
        main.findViewById(R.id.security_export_account).performClick();
        MainStart.type(security.activeDialog.getWindow().getDecorView(), MainStart.PIN);
        assertTrue("the export failed", AppStart.runUntil(() -> !ShadowLog.getLogsForTag("FragmentSettingsSecurity").isEmpty(), 20000));
        AppStart.runUntil(() -> false, 100);
        // pinDialog still holds the first popup, so the failed export made none, and the newest
        // dialog is not showing.
        assertSame(popup, security.pinDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void toggleAutoLockTakesOnlyTheStoredPin() throws Exception {
        // Value before the toggle: a wrong PIN must leave it, and the right one must flip it.
        boolean before = app.getBooleanPreference("CONFIG_AUTOLOCK");
        security.autoLockSwitch.performClick();
        ProgressDialog pin = security.activeDialog;
        assertTrue(pin.isShowing());

        // 000000 is not MainStart.PIN, so the pad shows its error, clears the entry and stays
        // open.
        MainStart.type(pin.getWindow().getDecorView(), "000000");
        assertEquals(View.VISIBLE, pin.pinPad.errorView.getVisibility());
        assertEquals("", pin.pinPad.entered);
        assertTrue(pin.isShowing());
        assertEquals(before, app.getBooleanPreference("CONFIG_AUTOLOCK"));

        MainStart.type(pin.getWindow().getDecorView(), MainStart.PIN);
        AppStart.runUntil(() -> false, 100);
        assertFalse(pin.isShowing());
        // The right PIN closes the dialog and clears activeDialog, and the switch and preference
        // both flip.
        assertNull(security.activeDialog);
        assertEquals(!before, app.getBooleanPreference("CONFIG_AUTOLOCK"));
        assertEquals(!before, security.autoLockSwitch.isChecked());

        // closed without a PIN: the switch goes back to what is stored
        security.autoLockSwitch.performClick();
        // Closed without a PIN, the switch is reset from the stored value, so both stay at
        // !before.
        security.activeDialog.findViewById(R.id.pin_dialog_close).performClick();
        AppStart.runUntil(() -> false, 100);
        assertEquals(!before, security.autoLockSwitch.isChecked());
        assertEquals(!before, app.getBooleanPreference("CONFIG_AUTOLOCK"));
    }

    @Test
    public void toggleBiometricUnlock() throws Exception {
        // the system prompt confirms the user, then unlocking by biometrics is on
        security.bioAuthSwitch.performClick();
        // The tap starts the system prompt, and the test then reports success straight into its
        // callback.
        AppStart.runUntil(() -> false, 200);
        promptCallback().onAuthenticationSucceeded(null);
        assertTrue(app.getBooleanPreference("CONFIG_BIOAUTH"));
        assertTrue(security.bioAuthSwitch.isChecked());

        // off again takes the PIN
        security.bioAuthSwitch.performClick();
        // Turning it off needs a PIN dialog instead of the prompt.
        assertNotNull(security.activeDialog);
        MainStart.type(security.activeDialog.getWindow().getDecorView(), MainStart.PIN);
        AppStart.runUntil(() -> false, 100);
        assertFalse(app.getBooleanPreference("CONFIG_BIOAUTH"));
        assertFalse(security.bioAuthSwitch.isChecked());

        // a prompt that ends in an error leaves it off
        security.bioAuthSwitch.performClick();
        AppStart.runUntil(() -> false, 200);
        // A cancel error from the prompt leaves the switch and the preference off.
        promptCallback().onAuthenticationError(BiometricPrompt.ERROR_USER_CANCELED, "cancelled");
        assertFalse(security.bioAuthSwitch.isChecked());
        assertFalse(app.getBooleanPreference("CONFIG_BIOAUTH"));

        // no usable sensor: the switch goes back at once and the reason is shown
        ((ShadowBiometricManager) Shadow.extract(main.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        security.bioAuthSwitch.performClick();
        assertFalse(security.bioAuthSwitch.isChecked());
        assertFalse(app.getBooleanPreference("CONFIG_BIOAUTH"));
        assertNotNull(ShadowToast.getLatestToast());
    }

    /** The callback the biometric prompt reports to (what the sensor would answer). */
    private BiometricPrompt.AuthenticationCallback promptCallback() throws Exception {
        // BiometricViewModel is not public, so it is loaded by name from the activity's
        // ViewModelProvider. getClientCallback is then made accessible and invoked to return the
        // callback registered for the prompt.
        Object model = new ViewModelProvider(main).get(Class.forName("androidx.biometric.BiometricViewModel").asSubclass(ViewModel.class));
        Method get = model.getClass().getDeclaredMethod("getClientCallback");
        get.setAccessible(true);
        return (BiometricPrompt.AuthenticationCallback) get.invoke(model);
    }

    @Test
    public void exportMrcPinScreen() throws Exception {
        main.findViewById(R.id.security_export_key).performClick();
        MainStart.type(security.activeDialog.getWindow().getDecorView(), MainStart.PIN);
        AppStart.runUntil(() -> false, 300);
        // After the PIN, the export-key screen is an InputDialogFragment tagged FragmentPIN,
        // titled with label_dialog_export_mrc.
        InputDialogFragment screen = (InputDialogFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentPIN");
        assertNotNull(screen);
        assertEquals(main.getString(R.string.label_dialog_export_mrc), ((TextView) main.findViewById(R.id.id_ctoken_backImage)).getText().toString());
        // the PIN is asked twice; a second entry that differs is refused
        View pad = main.findViewById(R.id.dialog_holder);
        TextView title = pad.findViewById(R.id.id_pin_title);
        // The first entry changes the title to the confirm prompt, and a second entry that differs
        // shows the error.
        MainStart.type(pad, "111111");
        assertEquals(main.getString(R.string.pin_pad_confirm), title.getText().toString());
        MainStart.type(pad, "111112");
        assertEquals(View.VISIBLE, pad.findViewById(R.id.id_pin_error).getVisibility());
        // a PIN other than the stored one shows the error and clears the pad
        pad.findViewById(R.id.id_text_forgetpin).performClick();
        // After id_text_forgetpin, two matching entries that differ from the stored PIN show the
        // error and reset the title. Backspace is then hidden because the pad is empty.
        MainStart.type(pad, "111111");
        MainStart.type(pad, "111111");
        assertEquals(View.VISIBLE, pad.findViewById(R.id.id_pin_error).getVisibility());
        assertEquals(main.getString(R.string.pin_pad_title), title.getText().toString());
        assertEquals(View.INVISIBLE, pad.findViewById(R.id.id_pin_bt_backspace).getVisibility());
        AppStart.runUntil(() -> false, 100);
        MainStart.png(main.getWindow().getDecorView(), "export-pin-wrong");
        // the stored PIN sends the export and shows the recovery phrase
        MainStart.type(pad, MainStart.PIN);
        MainStart.type(pad, MainStart.PIN);
        assertTrue(AppStart.runUntil(() -> security.pinDialog != null, 20000));
        MainStart.png(security.pinDialog.getWindow().getDecorView(), "export-pin-screen");
        String words = ((QrAddressInput) security.pinDialog.content).inputField.getText().toString();
        assertTrue(words, words.matches("[a-z]+( [a-z]+){11}"));
        security.pinDialog.actionButton.performClick();
        // Cancel removes the FragmentPIN screen from the fragment manager.
        main.findViewById(R.id.id_ctok_cancel).performClick();
        AppStart.runUntil(() -> false, 300);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("FragmentPIN"));
    }

    @Test
    public void resetTheDevice() throws Exception {
        main.findViewById(R.id.security_device_reset).performClick();
        AppStart.runUntil(() -> false, 300);
        MenuFragment reset = (MenuFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentDeviceReset");
        assertNotNull(reset);
        // The view with this raw id is tapped, and the PIN is then typed into reset.pendingDialog,
        // after which a confirm dialog is showing.
        main.findViewById(2131361909).performClick();
        MainStart.type(reset.pendingDialog.getWindow().getDecorView(), MainStart.PIN);
        AppStart.runUntil(() -> false, 100);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(AppController.getRealm().where(Account.class).findAll().size() > 0);
        // Kept so a fresh Realm can be opened on the same file after the reset.
        RealmConfiguration config = AppController.getRealm().getConfiguration();

        // The previous manager is restored in finally, so later tests run without NoExit even if
        // the click throws.
        SecurityManager none = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            // NoExit refuses any System.exit this tap makes, so the test JVM keeps running to
            // check the results.
            confirm.findViewById(R.id.id_dialog_btn_ok).performClick();
        } finally {
            System.setSecurityManager(none);
        }
        // A new instance on the saved config finds no accounts. The encrypted AuthOTP and AppHASH
        // and the current address preference are all empty afterwards.
        Realm wiped = Realm.getInstance(config);
        assertEquals(0, wiped.where(Account.class).findAll().size());
        wiped.close();
        assertEquals("", app.getEncryptedPreference("AuthOTP"));
        assertEquals("", app.getEncryptedPreference("AppHASH"));
        assertEquals("", app.getSharedPreferences("co.draralix.metawallet", 0).getString("CONFIG_CURRENT_ADDRESS", ""));
        // The reset starts SplashActivity with FLAG_ACTIVITY_CLEAR_TASK set, so the old task is
        // cleared.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void resetCancelledKeepsTheDevice() throws Exception {
        main.findViewById(R.id.security_device_reset).performClick();
        AppStart.runUntil(() -> false, 300);
        MenuFragment reset = (MenuFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentDeviceReset");
        main.findViewById(2131361909).performClick();
        MainStart.type(reset.pendingDialog.getWindow().getDecorView(), MainStart.PIN);
        AppStart.runUntil(() -> false, 100);
        // Cancel on the confirm dialog closes the reset screen and leaves the accounts; AuthOTP
        // still equals MainStart.PIN.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_btn_cancel).performClick();
        AppStart.runUntil(() -> false, 300);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("FragmentDeviceReset"));
        assertTrue(AppController.getRealm().where(Account.class).findAll().size() > 0);
        assertEquals(MainStart.PIN, app.getEncryptedPreference("AuthOTP"));
    }

    /** Stands in for the process end: the reset's exit(0) is refused, everything else allowed. */
    private static final class NoExit extends SecurityManager {
        /**
         * Throws for every status, so any System.exit call fails while this manager is installed.
         */
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        /**
         * Left empty so every other permission check passes and installing the manager affects
         * nothing else.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }
    }
}
