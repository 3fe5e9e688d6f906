package co.draralix.metawallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.TextView;

import app.net.StandInDevice;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.host.AppStart;


import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * The lock screen and the main screen's own behaviour for a returning user, from the launcher on:
 * unlock with the biometric prompt (Robolectric's BiometricPrompt shadow answers as the sensor
 * would), the lock after an hour away, back twice to leave, the restart on a night-mode change.
 * The PIN unlock itself is StartTest's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
// The screens' own System.currentTimeMillis goes through Robolectric's clock, which the tests move.
@Config(instrumentedPackages = {"co.draralix.metawallet.activity", "app.callbacks"})
public class AuthJobsTest {
    // Registered by returningUser in setUp and typed on the PIN pad to unlock.
    private static final String PIN = "314159";

    private AppController app;

    @Before
    public void setUp() throws Exception {
        AppStart.resetAppState();
        AppStart.prepare();
        StandInDevice.addPlatformCiphers();
        app = AppController.getInstance();
        AppStart.returningUser(PIN);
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
    public void biometricUnlockOpensMain() throws Exception {
        // Biometric unlock is turned on before the lock screen starts, so the screen shows its
        // icon and raises the system prompt.
        app.saveBoolean("CONFIG_BIOAUTH", true);
        sensor(true);
        AuthActivity auth = lockScreen();

        assertEquals(View.VISIBLE, auth.authOverlay.iconView.getVisibility());
        assertNotNull("the system prompt is up", ShadowBiometricPrompt.getCurrentPrompt());
        // The shadow reports a successful match; the screen then finishes and starts MainActivity.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppStart.runUntil(auth::isFinishing, 1000);

        assertStarted(MainActivity.class);
        assertTrue(auth.isFinishing());
    }

    @Test
    public void biometricWithoutSensorSaysWhy() throws Exception {
        app.saveBoolean("CONFIG_BIOAUTH", true);
        sensor(false);
        AuthActivity auth = lockScreen();

        // With no sensor, the screen shows a toast at once, before the prompt answers.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(auth.getString(R.string.bluetooth_on), toast.getText().toString());
        // The system's prompt answers that there is no sensor: the icon goes, the PIN pad stays.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT, "No sensor");
        AppStart.runUntil(() -> auth.authOverlay.iconView.getVisibility() == View.GONE, 1000);
        assertEquals(View.GONE, auth.authOverlay.iconView.getVisibility());
        assertFalse(auth.isFinishing());
        // Nothing has been started, and the typed PIN that follows shows the pad is still the way
        // in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(auth, PIN);
        assertStarted(MainActivity.class);
    }

    @Test
    public void autoLockAfterAnHourAway() throws Exception {
        ActivityController<MainActivity> main = main();

        // Auto-lock is off (the Settings switch): no lock however long.
        main.pause().stop();
        // 61 minutes is past the hour, so only the switch being off keeps the lock away.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        main.restart().start().resume();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // On, as WelcomeActivity leaves it.
        app.saveBoolean("CONFIG_AUTOLOCK", true);
        main.pause().stop();
        // Each pause, stop, clock move and restart stands for time spent away; together with the
        // 61-minute case below, this places the lock somewhere between 59 and 61 minutes.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(59));
        main.restart().start().resume();
        assertNull("under an hour: no lock", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(main.get().isFinishing());

        main.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        main.restart().start().resume();
        assertStarted(AuthActivity.class);
        // On locking, MainActivity starts AuthActivity and finishes itself.
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        MainActivity main = main().get();

        // The first press only warns with a toast whose text must equal that string resource.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(2131886249), ShadowToast.getTextOfLatestToast());
        // 3 s later the window has passed, so this press again only warns and opens a new window;
        // the press 1 s after it finishes the activity.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse("a press after 2 s only warns again", main.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void nightModeRestartsTheScreen() throws Exception {
        ActivityController<MainActivity> main = main();

        // A configuration change that keeps the mode starts nothing.
        RuntimeEnvironment.setQualifiers("+notnight");
        main.configurationChange();
        assertNull("no change of mode: no restart", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Switching to night sets isNightMode and restarts MainActivity without animation, while
        // the old instance finishes.
        RuntimeEnvironment.setQualifiers("+night");
        main.configurationChange();
        assertTrue(main.get().isNightMode);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, restart.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);
        assertTrue(main.get().isFinishing());
    }

    /** Whether the device has a biometric sensor (with a finger enrolled). */
    private static void sensor(boolean present) {
        // Robolectric's BiometricManager shadow answers canAuthenticate as set here.
        ShadowBiometricManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(present);
    }

    private AuthActivity lockScreen() throws Exception {
        // Runs the app from the launcher, writing its screens under target/screens/auth-jobs, and
        // returns the last activity reached.
        Activity last = new AppStart(new File("target/screens/auth-jobs")).run(1000);
        assertTrue("reached " + last, last instanceof AuthActivity);
        return (AuthActivity) last;
    }

    /** Unlocked with the PIN: MainActivity on its first tab, the accounts loaded. */
    private ActivityController<MainActivity> main() throws Exception {
        AuthActivity auth = lockScreen();
        // The PIN pad starts MainActivity; its intent is taken from the queue and used to build
        // and set up the activity directly.
        type(auth, PIN);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Waits for currentWallet to be set before handing MainActivity to a test.
        assertTrue(AppStart.runUntil(() -> app.currentWallet != null, 20000));
        return main;
    }

    private static void assertStarted(Class<? extends Activity> cls) {
        // Consumes the next started intent, so successive calls check starts in the order they
        // happened.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    private static void type(Activity activity, String pin) {
        int[] keys = {R.id.id_pin_bt_0, R.id.id_pin_bt_1, R.id.id_pin_bt_2, R.id.id_pin_bt_3, R.id.id_pin_bt_4,
                R.id.id_pin_bt_5, R.id.id_pin_bt_6, R.id.id_pin_bt_7, R.id.id_pin_bt_8, R.id.id_pin_bt_9};
        // Each digit picks its key by c - '0', so "314159" clicks 3, 1, 4, 1, 5 and 9; any other
        // character gives an index outside the array and throws.
        for (char c : pin.toCharArray()) {
            activity.findViewById(keys[c - '0']).performClick();
        }
    }
}
