package co.draralix.metawallet.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;
import android.view.View;

import app.net.StandInDevice;

import co.draralix.metawallet.AppController;

import io.realm.Realm;
import co.draralix.metawallet.server.StandInServer;

import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import app.util.WalletUtils;

/**
 * Runs the app as a device would, inside a Robolectric sandbox: the Application is already created
 * by Robolectric; this starts the manifest's launcher activity, lets the main looper and the clock
 * run (so the splash animation plays and the HTTP answers of the backend stand-in arrive), answers
 * a runtime permission request with "allow", starts each activity the app starts, and saves a PNG
 * of each screen it reaches. Not part of the app.
 */
public final class AppStart {
    /** Clock step of one turn of the loop: one frame. */
    static final long STEP_MS = 16;

    private static HttpsServer server;

    /** The activities reached, in order, and the PNG of each. */
    public final List<Activity> reached = new ArrayList<>();
    public final List<File> screens = new ArrayList<>();
    private ActivityController<? extends Activity> current;
    private ShadowActivity.PermissionsRequest answered;
    private final File outDir;

    public AppStart(File outDir) {
        this.outDir = outDir;
    }

    /**
     * The keystore stand-in, the backend stand-in (HTTPS on 443, the hosts file maps the app's hosts
     * there) and the platform's ciphers, which Robolectric drops before each test.
     */
    public static synchronized void prepare() throws Exception {
        AndroidKeyStoreStandIn.install();
        if (server == null) {
            try {
                server = StandInServer.start(443);
            } catch (BindException e) {
                // another stand-in of this process already serves 443
            }
        }
        StandInDevice.addPlatformCiphers();
    }

    /**
     * Robolectric gives each test a new Application and data folder, but the app's static caches
     * of the Realm and the keystore entry, and the in-memory Realm's data, outlive them: clear them.
     */
    public static void resetAppState() {
        if (AppController.realm != null) {
            AppController.realm.close();
        }
        AppController.keyEntry = null;
        AppController.realm = null;
        Realm realm = AppController.getRealm();
        realm.close();
        Realm.deleteRealm(realm.getConfiguration());
        AppController.realm = null;
    }

    public static synchronized void stopServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        StandInDevice.removePlatformCiphers();
    }

    /**
     * A returning user: this device registered at the backend and made a wallet there on an
     * earlier run (as WelcomeActivity does), and its PIN is stored as AuthOTP.
     */
    public static void returningUser(String pin) throws Exception {
        AppController app = AppController.getInstance();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
        generator.initialize(new KeyGenParameterSpec.Builder("MetaWalletECKey", 12).setDigests("SHA-384", "SHA-512").build());
        String pem = "-----BEGIN PUBLIC KEY-----\n" + Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), 0) + "-----END PUBLICE KEY-----";
        JSONObject device = post("https://api.wallet.example/v4/device/app", Map.of("uuid", "", "device", "ANDROID", "key", pem, "firebase", ""), Map.of());
        JSONObject data = new JSONObject(AppController.decrypt(device.getString("data"), WalletUtils.md5Hex(pem)));
        app.saveEncryptedPreference("AppHASH", data.getString("hash"));
        app.saveEncryptedPreference("AppTOKEN", data.getString("token"));
        app.saveEncryptedPreference("AppUUID", data.getString("uuid"));
        Map<String, String> headers = Map.of("AppUUID", data.getString("uuid"), "AppTOKEN", data.getString("token"), "AppHASH", data.getString("hash"));
        JSONObject user = post("https://api.wallet.example/v4/user/", Map.of("passwd", pin, "passwdCheck", pin), headers);
        if (!"SUCCESS".equals(user.optString("result"))) {
            throw new IllegalStateException("wallet not made: " + user);
        }
        app.saveEncryptedPreference("AuthOTP", pin);
    }

    private static JSONObject post(String url, Map<String, String> form, Map<String, String> headers) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        headers.forEach(c::setRequestProperty);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            in.transferTo(buf);
        }
        return new JSONObject(buf.toString(StandardCharsets.UTF_8));
    }

    /** Starts the launcher activity and follows the app until maxMs of its clock pass without a new screen. */
    public Activity run(long quietMs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        if (launcher == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        main.setClassName(app, launcher.activityInfo.name);
        open(main);
        long quiet = 0;
        while (quiet < quietMs) {
            step();
            answerPermissionRequest();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // the system's own screens (the permission dialog, answered above) and other apps
                System.out.println("Not followed (not an activity of the app): " + next);
                continue;
            }
            if (next != null) {
                save();
                close();
                open(next);
                quiet = 0;
            } else {
                quiet += STEP_MS;
            }
        }
        save();
        return current.get();
    }

    /** Lets the app run until the condition holds (or maxMs of its clock pass). */
    public static boolean runUntil(BooleanSupplier condition, long maxMs) throws InterruptedException {
        for (long t = 0; t < maxMs; t += STEP_MS) {
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        return condition.getAsBoolean();
    }

    /**
     * One frame: background work (HTTP answers, Lottie loading) gets real time, then the main looper
     * runs what is due over the next frame of the app's clock.
     */
    static void step() throws InterruptedException {
        Thread.sleep(STEP_MS);
        ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        current = Robolectric.buildActivity(cls, intent).setup();
        reached.add(current.get());
        System.out.println("Reached " + cls.getSimpleName());
    }

    private void close() {
        Activity a = current.get();
        if (a.isFinishing()) {
            current.pause().stop().destroy();
        } else {
            current.pause().stop();
        }
    }

    /** The user allows what the system permission dialog asks. */
    private void answerPermissionRequest() {
        Activity a = current.get();
        ShadowActivity shadow = shadowOf(a);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Draws the current screen into outDir/NN-Name.png. */
    private void save() throws Exception {
        Activity a = current.get();
        View decor = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        outDir.mkdirs();
        File out = new File(outDir, String.format("%02d-%s.png", screens.size() + 1, a.getClass().getSimpleName()));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        screens.add(out);
        System.out.println("Screen saved to " + out.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
