package co.draralix.metawallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.model.Account;
import app.net.StandInDevice;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.host.AppStart;

import com.google.zxing.client.android.Intents;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import app.util.WalletUtils;

/**
 * WelcomeActivity's jobs from a fresh install's start, against the backend stand-in: register this
 * device (Start), create a wallet (PIN twice, the phrase shown, on to MainActivity) and restore one
 * from a 12-word phrase; with the mistakes the screen checks (PINs that differ, a phrase the
 * backend doesn't know).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WelcomeJobsTest {
    /**
     * Screenshots are saved here, relative to the working directory; png() creates the folder on
     * demand and overwrites any file with the same name, so each test uses its own names.
     */
    private static final File SCREENS = new File("target/screens/welcome-jobs");

    /**
     * Fetched again in every setUp, because Robolectric gives each test a new Application.
     */
    private AppController app;
    // What the app prints to the error stream: a failed decrypt prints its stack trace there.
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * The real error stream, kept so the teardown can put it back; otherwise later output would
     * keep going into this test's buffer.
     */
    private final PrintStream err = System.err;

    @Before
    public void setUp() throws Exception {
        AppStart.resetAppState();
        AppStart.prepare();
        StandInDevice.addPlatformCiphers();
        app = AppController.getInstance();
        // Redirected only after setup, so the buffer holds just what the app prints during the
        // test; autoflush makes each write visible to the teardown check.
        System.setErr(new PrintStream(log, true));
    }

    @After
    public void removeCiphers() {
        // Restored before the assertion, so a failure and later tests print to the real stream.
        System.setErr(err);
        StandInDevice.removePlatformCiphers();
        // A stack trace that passes through AppController.decryptAes means some reply failed to
        // decrypt, even if the screen still reached the expected state; the whole captured log
        // goes into the failure message.
        assertFalse("a reply not decrypted: " + log, log.toString().contains("AppController.decryptAes"));
    }

    @AfterClass
    public static void stopServer() {
        // The server is static in AppStart and shared by every test in the class, so it stops only
        // after the last one.
        AppStart.stopServer();
    }

    @Test
    public void startRegistersThisDevice() throws Exception {
        WelcomeActivity welcome = start();
        // A fresh install has no device UUID yet, and reading it gives an empty string.
        assertEquals("", app.getEncryptedPreference("AppUUID"));

        welcome.binding.firstButton.performClick();
        // The button is disabled at once, before any reply arrives, so a second tap cannot send a
        // second registration.
        assertFalse("no second tap while registering", welcome.binding.firstButton.isEnabled());
        // Waits up to 20000 ms of app clock in 16 ms frames, which is 1250 turns of the loop, for
        // the reply to be handled and the choice page to appear.
        assertTrue(AppStart.runUntil(() -> welcome.binding.choicePageLayout.getVisibility() == View.VISIBLE, 20000));
        // UUID, token and hash all come from one registration reply; walletOfAnotherDevice sends
        // the same three names as request headers.
        String uuid = app.getEncryptedPreference("AppUUID");
        assertFalse(uuid.isEmpty());
        assertFalse(app.getEncryptedPreference("AppTOKEN").isEmpty());
        assertFalse(app.getEncryptedPreference("AppHASH").isEmpty());
        assertEquals(View.GONE, welcome.binding.startPageLayout.getVisibility());
        assertFalse(welcome.biometricHelper.isShowing());
        png(welcome, "choice");

        // Back on the start page, Start again goes straight to the choice page: no new device.
        welcome.showOnly(welcome.binding.startPageLayout);
        welcome.binding.firstButton.performClick();
        // Checked immediately, without running the looper: with a UUID already stored, the click
        // switches pages synchronously, and the unchanged UUID shows that no second registration
        // took place.
        assertEquals(View.VISIBLE, welcome.binding.choicePageLayout.getVisibility());
        assertEquals(uuid, app.getEncryptedPreference("AppUUID"));
    }

    @Test
    public void createWalletShowsThePhraseThenMain() throws Exception {
        WelcomeActivity welcome = registered();
        // The first option opens the PIN sheet for a new wallet.
        welcome.binding.firstSubPageLayout.performClick();
        assertEquals(View.VISIBLE, welcome.binding.sheetLayout.getVisibility());

        // type() clicks the keypad buttons synchronously, so the second-step state can be checked
        // without stepping the looper.
        type(welcome, "112233");
        assertEquals("asks the PIN again", View.VISIBLE, welcome.findViewById(R.id.id_text_forgetpin).getVisibility());
        // A matching second entry sends the creation request; the phrase page appears only after
        // the reply.
        type(welcome, "112233");
        assertTrue(AppStart.runUntil(() -> welcome.binding.extraPageLayout.getVisibility() == View.VISIBLE, 20000));
        png(welcome, "phrase");

        EditText shown = welcome.binding.extraPageLayout.findViewById(R.id.input_field);
        String phrase = shown.getText().toString();
        // A 12-word phrase split on single spaces gives 12 parts; the phrase is the failure
        // message, so a wrong count shows what came back.
        assertEquals(phrase, 12, phrase.split(" ").length);
        assertTrue("masked", shown.getTransformationMethod() instanceof PasswordTransformationMethod);
        // On this page icon_paste switches the field from masked to shown and icon_scan copies the
        // phrase, as the assertions after each click check.
        welcome.binding.extraPageLayout.findViewById(R.id.icon_paste).performClick();
        assertFalse("shown", shown.getTransformationMethod() instanceof PasswordTransformationMethod);
        welcome.binding.extraPageLayout.findViewById(R.id.icon_scan).performClick();
        ClipboardManager clipboard = welcome.getSystemService(ClipboardManager.class);
        assertEquals(phrase, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The expected toast text is read from the app's string resource, so the check follows any
        // change to that text.
        assertEquals(welcome.getString(R.string.toast_copied_clipboard), ShadowToast.getTextOfLatestToast());
        // with the QR shown, the phrase scrolls above the button instead of running under it
        welcome.binding.extraPageLayout.findViewById(R.id.icon_toggle_address).performClick();
        // A condition that never holds simply runs the looper for 100 ms, which is seven 16 ms
        // frames, so the layout after the QR toggle settles before positions are measured.
        AppStart.runUntil(() -> false, 100);
        Rect field = new Rect();
        Rect button = new Rect();
        shown.getGlobalVisibleRect(field);
        welcome.binding.secondButton.getGlobalVisibleRect(button);
        // Both rectangles are in window coordinates; any overlap fails, and the message prints
        // both.
        assertFalse(field + " under " + button, Rect.intersects(field, button));
        assertEquals("112233", app.getEncryptedPreference("AuthOTP"));
        // The first Account in the Realm must exist and its address must be the current address,
        // which shows that accounts were fetched and one was selected.
        Account account = AppController.getRealm().where(Account.class).findFirst();
        assertNotNull("accounts fetched", account);
        assertEquals(account.getAddress(), app.getCurrentAddress());

        // The popup's button closes it; the page's button goes on to the main screen.
        welcome.biometricHelper.actionButton.performClick();
        assertFalse(welcome.biometricHelper.isShowing());
        welcome.binding.secondButton.performClick();
        // assertStarted takes the next intent from the application's queue, so no other start may
        // come between this click and the check.
        assertStarted(MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void createWalletRefusesPinsThatDiffer() throws Exception {
        WelcomeActivity welcome = registered();
        welcome.binding.firstSubPageLayout.performClick();

        type(welcome, "112233");
        // The second entry differs only in its last digit.
        type(welcome, "112234");
        TextView error = welcome.findViewById(R.id.id_pin_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Half a second of frames, 32 turns, gives a reply time to arrive if a request had gone
        // out; a closed popup and an empty AuthOTP show that none did.
        AppStart.runUntil(() -> false, 500);
        assertFalse("nothing sent", welcome.biometricHelper.isShowing());
        assertEquals(View.VISIBLE, welcome.binding.sheetLayout.getVisibility());
        assertEquals("", app.getEncryptedPreference("AuthOTP"));

        // Forgot PIN: both steps again.
        welcome.findViewById(R.id.id_text_forgetpin).performClick();
        type(welcome, "445566");
        type(welcome, "445566");
        assertTrue(AppStart.runUntil(() -> welcome.binding.extraPageLayout.getVisibility() == View.VISIBLE, 20000));
        // The new PIN is stored, not the one from the refused attempt.
        assertEquals("445566", app.getEncryptedPreference("AuthOTP"));
    }

    @Test
    public void restoreWalletFromPhrase() throws Exception {
        // The phrase and first address come from a wallet made directly at the backend by another
        // device, so the restore uses a phrase this device has never seen.
        String[] other = walletOfAnotherDevice();
        String phrase = other[0];
        WelcomeActivity welcome = registered();
        welcome.binding.secondSubPageLayout.performClick();
        assertEquals(View.VISIBLE, welcome.binding.thirdSubPageLayout.getVisibility());

        welcome.pinInput.inputField.setText("only three words");
        // A three-word text keeps the restore button disabled; the 12-word phrase set below
        // enables it.
        assertFalse(welcome.binding.thirdButton.isEnabled());
        // The phrase comes from the QR scanner.
        welcome.pinInput.toggleIcon.performClick();
        // Robolectric records the scanner launch instead of opening it, and receiveResult then
        // returns the phrase under the ZXing result extra, as a real scan would.
        ShadowActivity.IntentForResult scan = shadowOf(welcome).getNextStartedActivityForResult();
        assertNotNull("the scanner opens", scan);
        shadowOf(welcome).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, phrase));
        assertEquals(phrase, welcome.pinInput.inputField.getText().toString());
        assertTrue(welcome.binding.thirdButton.isEnabled());
        png(welcome, "restore");
        welcome.binding.thirdButton.performClick();
        // The restore reply opens the PIN sheet, where this device's PIN for the restored wallet
        // is set.
        assertTrue(AppStart.runUntil(() -> welcome.binding.sheetLayout.getVisibility() == View.VISIBLE, 20000));

        type(welcome, "778899");
        type(welcome, "778899");
        // On restore, finishing the PIN shows the popup's action button instead of the phrase
        // page, and that button leads to MainActivity.
        assertTrue(AppStart.runUntil(() -> welcome.biometricHelper.actionButton.getVisibility() == View.VISIBLE, 20000));
        assertEquals("778899", app.getEncryptedPreference("AuthOTP"));
        // Looked up by the other device's address rather than taking the first Account.
        assertNotNull("the other device's wallet", AppController.getRealm().where(Account.class).equalTo("address", other[1]).findFirst());

        welcome.biometricHelper.actionButton.performClick();
        assertStarted(MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void restoreRefusesAnUnknownPhrase() throws Exception {
        WelcomeActivity welcome = registered();
        welcome.binding.secondSubPageLayout.performClick();
        welcome.pinInput.inputField.setText("zz yy xx ww vv uu tt ss rr qq pp oo");
        welcome.binding.thirdButton.performClick();

        // Waits on the popup's action button, which appears in this error case too; the assertions
        // that follow tell the outcomes apart.
        assertTrue(AppStart.runUntil(() -> welcome.biometricHelper.actionButton.getVisibility() == View.VISIBLE, 20000));
        assertTrue(welcome.biometricHelper.isShowing());
        String message = ((TextView) welcome.biometricHelper.subtitleView).getText().toString();
        assertTrue(message, message.contains("12 known words"));
        assertEquals(welcome.getString(R.string.restore_error_title), welcome.biometricHelper.messageView.getText().toString());
        // The refusal leaves the page usable: the button stays enabled, no PIN sheet opens and no
        // PIN is stored.
        assertTrue("may try again", welcome.binding.thirdButton.isEnabled());
        assertEquals(View.GONE, welcome.binding.sheetLayout.getVisibility());
        assertEquals("", app.getEncryptedPreference("AuthOTP"));
        png(welcome, "unknown-phrase");
    }

    @Test
    public void tapOutsideTheFieldHidesTheKeyboard() throws Exception {
        WelcomeActivity welcome = registered();
        welcome.binding.secondSubPageLayout.performClick();
        EditText field = welcome.pinInput.inputField;
        // requestFocus returns false if the field cannot take focus, which would make the taps
        // below meaningless.
        assertTrue(field.requestFocus());
        // Robolectric's Activity.getCurrentFocus answers what the test sets, not the window's focus.
        shadowOf(welcome).setCurrentFocus(field);
        InputMethodManager keyboard = welcome.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(field, 0);
        // Runs 19 frames, about 300 ms, so any work posted by showing the keyboard runs before the
        // taps.
        AppStart.runUntil(() -> false, 300);

        int[] at = new int[2];
        field.getLocationOnScreen(at);
        // The tap lands at the field's centre in screen coordinates; for a field at (40, 400) that
        // is 300 by 50, it lands at (190, 425).
        welcome.dispatchTouchEvent(tap(at[0] + field.getWidth() / 2, at[1] + field.getHeight() / 2));
        assertTrue("a tap on the field keeps it", field.hasFocus());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // Taps 100 px below the field's bottom edge, which is outside the field; with the numbers
        // above, at (190, 550).
        welcome.dispatchTouchEvent(tap(at[0] + field.getWidth() / 2, at[1] + field.getHeight() + 100));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    private static MotionEvent tap(float x, float y) {
        // Only an up event is sent, with no down before it; its down time and event time are the
        // same instant, and metaState is 0.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
    }

    private WelcomeActivity start() throws Exception {
        // Follows the app from the launcher activity until 1000 ms of clock pass with no new
        // activity, saving its screens under SCREENS/start, and returns the last activity it
        // reached.
        Activity last = new AppStart(new File(SCREENS, "start")).run(1000);
        // The message names whichever activity was reached instead.
        assertTrue("reached " + last, last instanceof WelcomeActivity);
        return (WelcomeActivity) last;
    }

    /** Welcome with this device registered: the choice page. */
    private WelcomeActivity registered() throws Exception {
        WelcomeActivity welcome = start();
        welcome.binding.firstButton.performClick();
        assertTrue(AppStart.runUntil(() -> welcome.binding.choicePageLayout.getVisibility() == View.VISIBLE, 20000));
        return welcome;
    }

    private static void assertStarted(Class<? extends Activity> cls) {
        // Robolectric queues started intents on the application shadow, and each call takes the
        // next one from the queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    private static void type(Activity activity, String pin) {
        // Index i holds the button id for digit i, so a character c maps to keys[c - '0']: '7'
        // minus '0' is 7, the seven key; any non-digit would fall outside 0 to 9 and throw.
        int[] keys = {R.id.id_pin_bt_0, R.id.id_pin_bt_1, R.id.id_pin_bt_2, R.id.id_pin_bt_3, R.id.id_pin_bt_4,
                R.id.id_pin_bt_5, R.id.id_pin_bt_6, R.id.id_pin_bt_7, R.id.id_pin_bt_8, R.id.id_pin_bt_9};
        for (char c : pin.toCharArray()) {
            activity.findViewById(keys[c - '0']).performClick();
        }
    }

    /** Another device registers and makes a wallet at the backend: its phrase and first address. */
    private static String[] walletOfAnotherDevice() throws Exception {
        // Registers a separate device with its own key text; the reply data is encrypted under the
        // MD5 hex of that text, which decrypted() reverses.
        JSONObject device = decrypted(post("https://api.wallet.example/v4/device/app", Map.of("uuid", "", "device", "ANDROID", "key", "another-device-key", "firebase", ""), Map.of()),
                "another-device-key");
        // The registration's uuid, token and hash become the headers for the next two requests.
        Map<String, String> headers = Map.of("AppUUID", device.getString("uuid"), "AppTOKEN", device.getString("token"), "AppHASH", device.getString("hash"));
        // The reply to the user creation is encrypted under the MD5 of the password, and its key
        // array holds the phrase words.
        JSONArray words = decrypted(post("https://api.wallet.example/v4/user/", Map.of("passwd", "111111", "passwdCheck", "111111"), headers), "111111")
                .getJSONArray("key");
        StringBuilder phrase = new StringBuilder();
        for (int i = 0; i < words.length(); i++) {
            // Joins the words with single spaces and no leading space, giving word0 word1 …
            // word11.
            phrase.append(i == 0 ? "" : " ").append(words.getString(i));
        }
        // An empty form makes post() send a GET; the accounts reply is read as plain JSON without
        // decrypting, and its first entry supplies the address.
        JSONArray accounts = post("https://dapp.service.example/v4/app/accounts", Map.of(), headers).getJSONArray("data");
        return new String[] {phrase.toString(), accounts.getJSONObject(0).getString("address")};
    }

    /** The data of a reply encrypted under the key the request's key or passwd gives. */
    private static JSONObject decrypted(JSONObject reply, String keyText) throws Exception {
        return new JSONObject(AppController.decrypt(reply.getString("data"), WalletUtils.md5Hex(keyText)));
    }

    private static JSONObject post(String url, Map<String, String> form, Map<String, String> headers) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields are joined as k=v with & between them, without URL-encoding; Map.of gives no
        // fixed order, which a form body does not need.
        form.forEach((k, v) -> body.append(body.length() == 0 ? "" : "&").append(k).append('=').append(v));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // An empty form means a GET with no body; any other form means a POST.
        c.setRequestMethod(form.isEmpty() ? "GET" : "POST");
        headers.forEach(c::setRequestProperty);
        if (!form.isEmpty()) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // getInputStream throws on an error status, so a failed request fails the test with that
        // exception.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(buf);
        }
        return new JSONObject(buf.toString(StandardCharsets.UTF_8));
    }

    private static void png(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A decor view of zero size would make createBitmap throw, so each side is at least 1
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            // PNG is lossless, so the quality value has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
