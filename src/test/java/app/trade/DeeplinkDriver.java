package app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.model.Account;
import app.net.DeeplinkFragment;
import app.net.StandInDevice;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.host.AppStart;
import co.draralix.metawallet.R;
import co.draralix.metawallet.activity.DeepLinkActivity;

import io.realm.Realm;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import repository.RemoteRepository;

/**
 * Test support: a registered device with a wallet and its PIN (AuthOTP), its accounts loaded into
 * Realm; and another app's request to DeepLinkActivity, driven as the user does: the send button,
 * the PIN pad, the result popup's confirm button. The result comes back as the activity's result.
 */
final class DeeplinkDriver {
    static final String PIN = "123456";

    private DeeplinkDriver() {
    }

    /** A fresh device, registered with a wallet; its accounts in Realm. */
    static AppController registeredDevice() throws Exception {
        AppStart.resetAppState();
        StandInDevice.addPlatformCiphers();
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        StandInDevice.registerWithWallet(app);
        app.saveEncryptedPreference("AuthOTP", PIN);
        loadAccounts();
        return app;
    }

    static void loadAccounts() throws InterruptedException {
        AtomicInteger status = new AtomicInteger();
        new RemoteRepository(1).fetchAccounts(status::set);
        StandInDevice.await(() -> status.get() != 0);
        assertEquals(1, status.get());
    }

    /** The address of the first wallet of the device on a server (1 MainNet, 5 TestNet). */
    static String wallet(int server) {
        return wallet(server, 0);
    }

    /** The address of the device's wallet number index (0, 1, ...) on a server. */
    static String wallet(int server, int index) {
        Account a = AppController.getRealm().where(Account.class).equalTo("server", server).equalTo("sort", index).findFirst();
        assertNotNull(a);
        return a.getAddress();
    }

    /** A second MainNet wallet of the device (as "add wallet" does), loaded into Realm; its address. */
    static String secondWallet() throws InterruptedException {
        java.util.HashMap<String, String> p = new java.util.HashMap<>();
        p.put("PLAINTEXT_server", "1");
        assertTrue(!StandInDevice.keyed(1, "https://api.wallet.example/v4/wallet/", "HTTP_APPHASH", p).error);
        loadAccounts();
        return wallet(1, 1);
    }

    /** What another app sends: an explicit intent with String extras. */
    static ActivityController<DeepLinkActivity> open(String action, Map<String, String> extras) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), DeepLinkActivity.class.getName());
        intent.putExtra("appAction", action);
        intent.putExtra("appName", "Test Dapp");
        intent.putExtra("network", "MainNet");
        intent.putExtra("appReqKey", "req-1");
        extras.forEach(intent::putExtra);
        ActivityController<DeepLinkActivity> c = Robolectric.buildActivity(DeepLinkActivity.class, intent).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return c;
    }

    static DeeplinkFragment fragment(Activity a) {
        return (DeeplinkFragment) ((DeepLinkActivity) a).getSupportFragmentManager().findFragmentById(R.id.dfrag_host_fragment);
    }

    /** Send, PIN, wait for the answer, confirm: the result intent the calling app gets. */
    static Intent send(ActivityController<DeepLinkActivity> c) throws InterruptedException {
        DeepLinkActivity a = c.get();
        DeeplinkFragment f = fragment(a);
        assertNotNull("no screen for the action", f);
        assertTrue("the request was not shown", f.binding != null && !a.isFinishing());
        assertNotNull("the request was refused", f.errorDialog);
        ((View) f.binding.secondaryButton).performClick();
        Dialog pin = f.errorDialog;
        assertTrue(pin.isShowing());
        for (char ch : PIN.toCharArray()) {
            pin.findViewById(DIGITS[ch - '0']).performClick();
        }
        StandInDevice.await(() -> f.confirmDialog != null && f.confirmDialog.actionButton.getVisibility() == View.VISIBLE);
        f.confirmDialog.actionButton.performClick();
        StandInDevice.await(a::isFinishing);
        return shadowOf(a).getResultIntent();
    }

    /** The error alert shown last, its message, and the result the calling app gets once the user taps OK. */
    static Intent refused(ActivityController<DeepLinkActivity> c, String message) throws InterruptedException {
        DeepLinkActivity a = c.get();
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no error alert", alert);
        assertTrue(alert.isShowing());
        String shown = String.valueOf(((android.widget.TextView) alert.findViewById(android.R.id.message)).getText());
        assertTrue(shown, shown.contains(message));
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StandInDevice.await(a::isFinishing);
        return shadowOf(a).getResultIntent();
    }

    /** Runs one request to its end; asserts code 0000 and returns the txid the calling app gets. */
    static String run(String action, Map<String, String> extras) throws Exception {
        Intent result = send(open(action, extras));
        assertEquals(action + ": " + result.getStringExtra("message"), "0000", result.getStringExtra("code"));
        assertEquals(action, result.getStringExtra("action"));
        assertEquals("req-1", result.getStringExtra("appReqKey"));
        String txid = result.getStringExtra("txid");
        assertEquals(txid, 64, txid.length());
        return txid;
    }

    /** Extras from key, value pairs. */
    static Map<String, String> args(String... kv) {
        Map<String, String> m = new java.util.HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The stand-in's answer to a later lookup (GET with this device's headers): its data. */
    static JSONObject lookup(String url) throws Exception {
        AppController app = AppController.getInstance();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        for (String h : new String[] {"AppUUID", "AppTOKEN", "AppHASH"}) {
            c.setRequestProperty(h, app.getEncryptedPreference(h));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return reply.optJSONObject("data");
        }
    }

    /** The items (MRC400 groups, MRC401 items, MRC402 balances) an address holds: nft/group, nft/item, mrc402/items. */
    static JSONArray owned(String what, String address) throws Exception {
        return lookup("https://dapp.service.example/v4/protocol/" + what + "?address=" + address + "&latestSn=0&server=1").getJSONArray("items");
    }

    /** The row of a transaction in an address's history at the backend. */
    static JSONObject history(String address, String txid) throws Exception {
        JSONArray rows = lookup("https://dapp.service.example/v4/app/" + address).getJSONArray("txItems");
        for (int i = 0; i < rows.length(); i++) {
            if (txid.equals(rows.getJSONObject(i).optString("txid"))) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError(txid + " not in the history of " + address + ": " + rows);
    }

    /** A DappApi lookup: token, dex, mrc401, mrc402 by id on MainNet (null when unknown). */
    static JSONObject find(String kind, String id) throws Exception {
        return lookup("https://dapp.example/v4/app/" + kind + "/1/" + id);
    }

    private static final int[] DIGITS = {R.id.id_pin_bt_0, R.id.id_pin_bt_1, R.id.id_pin_bt_2, R.id.id_pin_bt_3,
            R.id.id_pin_bt_4, R.id.id_pin_bt_5, R.id.id_pin_bt_6, R.id.id_pin_bt_7, R.id.id_pin_bt_8, R.id.id_pin_bt_9};
}
