package app.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import co.draralix.metawallet.AppController;

import java.security.Security;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.conscrypt.Conscrypt;
import org.json.JSONObject;

/**
 * Test support: registers this app with the stand-in backend the way the welcome screen does
 * (device registration, then a new wallet), through the app's HttpRequest, and waits for Volley's
 * answers on the main looper.
 */
public final class StandInDevice {

    /** One answer of a ResponseListener. */
    public static final class Answer {
        public final boolean error;
        public final JSONObject response;
        public final String message;
        // How many times the listener was called for the one request.
        public int calls;

        Answer(boolean error, JSONObject response, String message) {
            this.error = error;
            this.response = response;
            this.message = message;
        }

        @Override
        public String toString() {
            return "error=" + error + " message=" + message + " response=" + response;
        }
    }

    private StandInDevice() {
    }

    /**
     * The app decrypts with "AES_256/CBC/PKCS5Padding", which Android's crypto provider has and the
     * JDK's has not. A test with the in-JVM server runs with ConscryptMode OFF (Conscrypt first breaks
     * the JDK's TLS server), so Conscrypt is added last again, for the ciphers only the platform has.
     * Robolectric resets the providers for each test: call it from @Before, and removePlatformCiphers from
     * @After so that the next class's server starts on the JDK's TLS.
     */
    public static void addPlatformCiphers() {
        if (Security.getProvider("Conscrypt") == null) {
            Security.addProvider(Conscrypt.newProvider());
        }
    }

    public static void removePlatformCiphers() {
        Security.removeProvider("Conscrypt");
    }

    /** Idles the main looper until done is true (Volley delivers there), at most 20 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Sends a keyed request (the listener gets the decrypted data object) and waits for the first answer. */
    public static Answer keyed(int method, String url, String key, HashMap<String, String> params) throws InterruptedException {
        AtomicReference<Answer> answer = new AtomicReference<>();
        AtomicInteger calls = new AtomicInteger();
        new HttpRequest("Test").send(method, (error, response, message) -> {
            calls.incrementAndGet();
            answer.compareAndSet(null, new Answer(error, response, message));
        }, url, key, params);
        await(() -> answer.get() != null);
        assertNotNull("no answer from " + url, answer.get());
        shadowOf(Looper.getMainLooper()).idle();
        answer.get().calls = calls.get();
        return answer.get();
    }

    /** Registers the device, saves AppHASH/AppTOKEN/AppUUID and creates a wallet with PIN 123456. */
    public static void registerWithWallet(AppController app) throws InterruptedException {
        HashMap<String, String> device = new HashMap<>();
        device.put("uuid", "");
        device.put("device", "ANDROID");
        device.put("key", "test-public-key");
        device.put("firebase", "");
        Answer registered = keyed(1, "https://api.wallet.example/v4/device/app", "key", device);
        assertFalse(registered.toString(), registered.error);
        app.saveEncryptedPreference("AppHASH", registered.response.optString("hash"));
        app.saveEncryptedPreference("AppTOKEN", registered.response.optString("token"));
        app.saveEncryptedPreference("AppUUID", registered.response.optString("uuid"));

        HashMap<String, String> user = new HashMap<>();
        user.put("passwd", "123456");
        user.put("passwdCheck", "123456");
        Answer created = keyed(1, "https://api.wallet.example/v4/user/", "passwd", user);
        assertFalse(created.toString(), created.error);
    }
}
