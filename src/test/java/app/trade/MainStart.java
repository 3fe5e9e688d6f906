package app.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.activity.AuthActivity;
import co.draralix.metawallet.activity.MainActivity;
import co.draralix.metawallet.host.AppStart;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support: a registered user's start, as a device goes through it: the launcher, the splash,
 * the lock screen (the stored PIN typed on its pad), then MainActivity, whose tabs the jobs tests
 * click.
 */
final class MainStart {
    static final String PIN = "246810";

    private MainStart() {
    }

    /** Clears what Robolectric keeps from the previous test (the app's static Realm and key caches). */
    static void reset() throws Exception {
        AppStart.resetAppState();
        AppStart.prepare();
    }

    /** Starts the app as a returning user, unlocks it with the PIN and opens MainActivity with its accounts loaded. */
    static ActivityController<MainActivity> unlocked() throws Exception {
        AppStart.returningUser(PIN);
        AuthActivity auth = (AuthActivity) new AppStart(new File("target/screens/jobs")).run(3000);
        AppController app = AppController.getInstance();
        AppStart.runUntil(() -> app.currentWallet != null, 20000);
        type(auth.getWindow().getDecorView(), PIN);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        AppStart.runUntil(() -> false, 500);
        return main;
    }

    /** Clicks a tab of the bottom bar and lets the fragment come up. */
    static void tab(MainActivity main, int navId) throws Exception {
        main.findViewById(navId).performClick();
        AppStart.runUntil(() -> false, 300);
    }

    static void type(View activity, String pin) {
        int[] keys = {R.id.id_pin_bt_0, R.id.id_pin_bt_1, R.id.id_pin_bt_2, R.id.id_pin_bt_3, R.id.id_pin_bt_4,
                R.id.id_pin_bt_5, R.id.id_pin_bt_6, R.id.id_pin_bt_7, R.id.id_pin_bt_8, R.id.id_pin_bt_9};
        for (char c : pin.toCharArray()) {
            activity.findViewById(keys[c - '0']).performClick();
        }
    }

    /** Saves a PNG of a view (an activity's window or a dialog's) under target/screens/jobs. */
    static void png(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens/jobs");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
