/*
 * Starts the app from its launcher activity with AppStart, which records in `reached` each
 * activity it comes to, and checks where each kind of user ends up and what the splash's
 * background loads leave behind. Each test resets app state and prepares the backend before it
 * runs. A test then waits up to 20000 for the popup notices, prices and, for a returning user, the
 * current wallet. The lock-screen test types PINs on AuthActivity's keypad and checks which
 * activity gets started.
 */
package co.draralix.metawallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.model.Account;
import app.model.CoinPrice;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.host.AppStart;

import io.realm.Realm;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, each way, from the launcher activity on, against the backend stand-in: a fresh
 * install reaches WelcomeActivity's first page, a returning user (a stored PIN) the lock screen;
 * the splash's requests land either way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // The reset comes first, so the backend is prepared on a clean app state.
        AppStart.resetAppState();
        AppStart.prepare();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void freshInstallShowsSplashThenWelcome() throws Exception {
        AppStart start = new AppStart(new File("target/screens/fresh-install"));
        // The file sets the folder the run writes its screens to.
        Activity last = start.run(3000);

        assertEquals(SplashActivity.class, start.reached.get(0).getClass());
        assertTrue("reached " + last, last instanceof WelcomeActivity);
        // A fresh install reaches exactly two activities, the splash and Welcome, and the splash
        // has already finished.
        assertEquals(2, start.reached.size());
        WelcomeActivity welcome = (WelcomeActivity) last;
        assertEquals(View.VISIBLE, welcome.binding.startPageLayout.getVisibility());
        assertEquals(View.GONE, welcome.binding.choicePageLayout.getVisibility());
        assertTrue(start.reached.get(0).isFinishing());

        AppController app = AppController.getInstance();
        // runUntil gives whether the condition held within the limit; it needs walletsJson and at
        // least one stored CoinPrice.
        assertTrue("popup notices and prices", AppStart.runUntil(
                () -> app.walletsJson != null && AppController.getRealm().where(CoinPrice.class).findAll().size() > 0, 20000));
        // nothing is asked for the accounts before a wallet exists
        assertEquals(0, AppController.getRealm().where(Account.class).findAll().size());
    }

    @Test
    public void returningUserShowsTheLockScreen() throws Exception {
        // A stored PIN is what makes the start a returning user's, leading to AuthActivity rather
        // than Welcome.
        AppStart.returningUser("246810");
        AppStart start = new AppStart(new File("target/screens/returning-user"));
        Activity last = start.run(3000);

        assertEquals(SplashActivity.class, start.reached.get(0).getClass());
        assertTrue("reached " + last, last instanceof AuthActivity);
        AuthActivity auth = (AuthActivity) last;
        assertNotNull(auth.authOverlay);
        assertEquals(View.VISIBLE, auth.overlayView.getVisibility());
        assertFalse(auth.isFinishing());

        AppController app = AppController.getInstance();
        // Unlike a fresh install, a returning user also gets accounts, so this waits until
        // currentWallet is set as well.
        assertTrue("popup notices, prices and accounts", AppStart.runUntil(
                () -> app.walletsJson != null
                        && AppController.getRealm().where(CoinPrice.class).findAll().size() > 0
                        && app.currentWallet != null, 20000));
        assertTrue(AppController.getRealm().where(Account.class).findAll().size() > 0);
        // The current address must be that of the current wallet.
        assertEquals(app.currentWallet.getAddress(), app.getCurrentAddress());
    }

    @Test
    public void lockScreenTakesOnlyTheStoredPin() throws Exception {
        AppStart.returningUser("135790");
        AuthActivity auth = (AuthActivity) new AppStart(new File("target/screens/lock-screen")).run(3000);

        // One wrong digit: the error shows, the attempt counter becomes 1, the entry is cleared,
        // and no activity starts.
        type(auth, "135791");
        TextView error = auth.findViewById(R.id.id_pin_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(1, auth.attemptCount);
        assertEquals("", auth.authOverlay.entered);
        assertFalse(auth.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The stored PIN starts MainActivity and finishes the lock screen.
        type(auth, "135790");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(auth.isFinishing());
    }

    private static void type(Activity activity, String pin) {
        int[] keys = {R.id.id_pin_bt_0, R.id.id_pin_bt_1, R.id.id_pin_bt_2, R.id.id_pin_bt_3, R.id.id_pin_bt_4,
                R.id.id_pin_bt_5, R.id.id_pin_bt_6, R.id.id_pin_bt_7, R.id.id_pin_bt_8, R.id.id_pin_bt_9};
        for (char c : pin.toCharArray()) {
            // Each digit selects its keypad button through `c - '0'`; a non-digit would index
            // outside `keys`.
            activity.findViewById(keys[c - '0']).performClick();
        }
    }
}
