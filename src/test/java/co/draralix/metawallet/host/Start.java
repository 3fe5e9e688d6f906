package co.draralix.metawallet.host;

import android.app.Activity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: `main` runs the app under Robolectric (the host) with the backend stand-in in the same
 * JVM, from the manifest's launcher activity on, and writes a PNG of each screen it reaches.
 * JUnit is only the vehicle that sets up Robolectric's sandbox (which creates the Application first).
 * Usage: Start [out-dir]; -Dstart.authOtp=123456 starts as a returning user with that PIN.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Start {
    public static void main(String[] args) {
        System.setProperty("start.out", args.length > 0 ? args[0] : "target/screens");
        Result r = new JUnitCore().run(Request.method(Start.class, "run"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @AfterClass
    public static void stop() {
        AppStart.stopServer();
    }

    @Test
    public void run() throws Exception {
        AppStart.prepare();
        String pin = System.getProperty("start.authOtp", "");
        if (!pin.isEmpty()) {
            AppStart.returningUser(pin);
        }
        AppStart start = new AppStart(new File(System.getProperty("start.out", "target/screens")));
        Activity last = start.run(5000);
        System.out.println("Started " + (pin.isEmpty() ? "(fresh install)" : "(returning user)") + "; the app now shows "
                + last.getClass().getSimpleName() + "; " + start.screens.size() + " screen(s) saved");
    }
}
