/*
 * Drives DeepLinkActivity under Robolectric the way a calling app would, then checks over HTTP
 * what the backend now holds. Before each test the app state is reset, a returning user with PIN
 * is set up, and a second MainNet wallet is created, so `from` and `other` are the first two
 * MainNet addresses in Realm. `open` and `request` build the intent; `shown` and `assertShown` lay
 * out the screen and read its visible texts; `send`, `confirm` and `refused` type the PIN or close
 * the alert and read the result intent. `protocol` places earlier requests, and `balance` and
 * `lookup` read the outcome, all through the blocking `call`.
 */
package co.draralix.metawallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import app.model.Account;
import app.model.Contact;
import app.model.TransferHistory;
import app.net.DeeplinkFragment;
import app.trade.AddressFormFragment;
import app.net.HttpRequest;
import app.net.StandInDevice;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.host.AppStart;
import co.draralix.metawallet.view.DeeplinkItem;

import io.realm.Realm;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import repository.RemoteRepository;

/**
 * The MRC010 deep-link requests another app sends to the wallet: each is started as an explicit
 * intent with extras on a device that has a wallet and a PIN, its request screen is confirmed with
 * the PIN, the request lands at the backend stand-in, and the code and txid come back as the
 * activity's result.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DeepLinkMrc010JobsTest {
    /**
     * The same value sets up the returning user and is typed into every PIN dialog, so the two
     * must stay equal; the wrong-PIN test depends on "654321" being different.
     */
    static final String PIN = "123456";

    /**
     * Address of the first MainNet account: the sender of every request, the owner of tokens made
     * in tests, and the address login returns.
     */
    private String from;
    /**
     * Address of the second MainNet account, which is also a wallet on this device; it receives
     * transfers and places the orders that `from` fills.
     */
    private String other;

    /**
     * Runs once for the class; every test reaches the same backend, so tokens and orders from
     * earlier tests stay there (see ownToken).
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppStart.prepare();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopServer();
    }

    @Before
    public void returningUser() throws Exception {
        // Order matters: reset first, then the platform ciphers, then the stored PIN. Accounts are
        // loaded before and after the second wallet is made, so Realm holds both at the end.
        AppStart.resetAppState();
        StandInDevice.addPlatformCiphers();
        AppStart.returningUser(PIN);
        loadAccounts();
        // a second wallet on MainNet, as the wallet screen's "add" makes it
        HashMap<String, String> wallet = new HashMap<>();
        wallet.put("server", "1");
        // The request must not come back with an error; its "server" value of 1 is the one every
        // Realm query and backend lookup in this class filters on.
        assertFalse(StandInDevice.keyed(1, "https://api.wallet.example/v4/wallet/", "HTTP_APPHASH", wallet).error);
        loadAccounts();
        // Realm must hold at least two server-1 accounts here, or `main[1]` throws.
        String[] main = mainAccounts();
        from = main[0];
        other = main[1];
    }

    @After
    public void removeCiphers() {
        // Undoes the addPlatformCiphers call from setup after each test.
        StandInDevice.removePlatformCiphers();
    }

    /**
     * Blocks until the fetch callback reports. The status starts at 0, so any callback value ends
     * the wait, and only 1 counts as success.
     */
    private static void loadAccounts() throws InterruptedException {
        AtomicInteger status = new AtomicInteger();
        new RemoteRepository(1).fetchAccounts(status::set);
        StandInDevice.await(() -> status.get() != 0);
        assertEquals(1, status.get());
    }

    /**
     * Addresses of every Realm account on server 1, in the order findAll gives them.
     */
    private static String[] mainAccounts() {
        return AppController.getRealm().where(Account.class).equalTo("server", 1).findAll().stream()
                .map(a -> ((Account) a).getAddress()).toArray(String[]::new);
    }

    /** A GET or POST through the app's HttpRequest with this device's credentials; the whole answer. */
    private static JSONObject call(int method, String url, Map<String, String> params) throws InterruptedException {
        // Any error or non-JSON answer fails the test here.
        return call(method, url, params, false);
    }

    /**
     * The callback stores either the JSON response or an "error: <message>" string, and the wait
     * ends once either is set. With mayFail the test goes on and gets null instead of a JSON
     * object; ownToken uses this to find where the token ids end.
     */
    private static JSONObject call(int method, String url, Map<String, String> params, boolean mayFail) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        new HttpRequest("DeepLinkMrc010JobsTest", 4).send(method, url,
                (error, response, message) -> answer.set(error ? "error: " + message : response), params);
        StandInDevice.await(() -> answer.get() != null);
        assertTrue(String.valueOf(answer.get()), mayFail || answer.get() instanceof JSONObject);
        return answer.get() instanceof JSONObject ? (JSONObject) answer.get() : null;
    }

    /** A protocol request made before the deep link (another app's earlier request); its txid. */
    private String protocol(String action, String address, String... params) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("server", "1");
        p.put("from", address);
        for (int i = 0; i < params.length; i += 2) {
            p.put(params[i], params[i + 1]);
        }
        JSONObject reply = call(1, "https://dapp.example/v4/protocol/" + action, p);
        // Reads the txid from a top-level "hash" first, then from "data.hash", and gives "" when
        // neither is there. For example {"data":{"hash":"ab…"}} returns "ab…".
        return reply.optString("hash", reply.optJSONObject("data") != null ? reply.getJSONObject("data").optString("hash") : "");
    }

    /** The balance of a token at an account, as the backend has it now. */
    private static BigDecimal balance(String address, long token) throws Exception {
        // Lists every account on the backend and picks the one with this address on server 1. A
        // missing token there means a balance of zero, while a missing account fails the test.
        JSONArray accounts = call(0, "https://dapp.service.example/v4/app/accounts", null).getJSONArray("data");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject a = accounts.getJSONObject(i);
            if (a.getString("address").equals(address) && a.getInt("server") == 1) {
                JSONArray items = a.getJSONArray("tokenItems");
                for (int j = 0; j < items.length(); j++) {
                    if (items.getJSONObject(j).getLong("id") == token) {
                        // Amounts are parsed from strings into BigDecimal, so tests compare with
                        // compareTo, which ignores scale: "1.50" equals "1.5".
                        return new BigDecimal(items.getJSONObject(j).getString("amount"));
                    }
                }
                return BigDecimal.ZERO;
            }
        }
        throw new AssertionError("no account " + address);
    }

    /** The DappApi lookup of a token or an order, as the deep-link screens read it. */
    private static JSONObject lookup(String kind, String id) throws Exception {
        // `kind` is "token" or "dex010" in this class. The network path segment is fixed at 1, and
        // a reply without "data" throws JSONException.
        return call(0, "https://dapp.example/v4/app/" + kind + "/1/" + id, null).getJSONObject("data");
    }

    /** Token APL (decimal 2, 1000 made) of `from`, as an earlier tokenCreate made it; in Realm with the accounts. */
    private long appleToken() throws Exception {
        // APL is made with decimal 2 and a supply of 1000. Tests rely on these numbers (1000+25 =
        // 1025 after mint, 1000−10.5 = 989.5 after burn), and on `from` holding the whole supply.
        String txid = protocol("token", from, "name", "Apple", "symbol", "APL", "decimal", "2", "totalSupply", "1000", "image", "");
        assertFalse(txid.isEmpty());
        // Refreshes Realm so the new token is listed with the accounts before the request screen
        // reads it.
        loadAccounts();
        return ownToken();
    }

    /** The id of the latest token `from` made (the server serves earlier tests' tokens too). */
    private long ownToken() throws Exception {
        // Tries ids from 1 upward until a lookup fails, and keeps the last id owned by `from`. For
        // example, if ids 1–3 exist and 2 and 3 belong to `from`, it returns 3, and id 4 ends the
        // loop. It returns -1 if `from` owns none.
        long own = -1;
        for (long id = 1; call(0, "https://dapp.example/v4/app/token/1/" + id, null, true) != null; id++) {
            if (lookup("token", "" + id).getString("owner").equals(from)) {
                own = id;
            }
        }
        return own;
    }

    /** Starts DeepLinkActivity as another app does: an explicit intent with String extras. */
    private static DeepLinkActivity open(String... extras) {
        // An explicit component with no action and no data, so every parameter arrives only as
        // String extras, given as alternating key/value pairs.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), DeepLinkActivity.class.getName());
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs the work it posted.
        DeepLinkActivity a = Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The request of a calling app "Shop" on MainNet from `from`, with the action's own extras. */
    private DeepLinkActivity request(String action, String... extras) {
        // The four fixed pairs fill the first 8 slots and the action's extras follow. For example,
        // request("tokenMint", "token", "7", "amount", "25") passes 12 strings.
        String[] all = new String[extras.length + 8];
        System.arraycopy(new String[] {"appAction", action, "appName", "Shop", "network", "MainNet", "from", from}, 0, all, 0, 8);
        System.arraycopy(extras, 0, all, 8, extras.length);
        return open(all);
    }

    /** The request screen shows the text, and no text with a placeholder left in it. */
    private static void assertShown(DeepLinkActivity a, String text) throws InterruptedException {
        String shown = shown(a, text);
        // The text must end a line, and a '%' anywhere on the screen fails the check, even in text
        // other than `text`.
        assertTrue(shown, shown.indexOf(text + "\n") >= 0 && shown.indexOf("%") < 0);
    }

    /** The texts the request screen shows, one a line, once the text is among them. */
    private static String shown(DeepLinkActivity a, String text) throws InterruptedException {
        // Retries a full layout and text collection until the text appears, and returns everything
        // shown on that last pass.
        StringBuilder shown = new StringBuilder();
        View screen = a.getWindow().getDecorView();
        StandInDevice.await(() -> {
            // a layout pass makes the list's rows
            screen.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 320, 2000);
            // Cleared on each attempt so that only the texts from the latest pass remain.
            shown.setLength(0);
            collect(screen, shown);
            return shown.indexOf(text + "\n") >= 0;
        });
        return shown.toString();
    }

    /**
     * Depth-first: a TextView's text comes before its children's. isShown() also requires every
     * ancestor to be visible, so hidden sections add nothing.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown()) {
            out.append(((TextView) v).getText()).append('\n');
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    private static DeeplinkFragment fragment(DeepLinkActivity a) {
        // Null when the activity hosts no request fragment, as with an unknown action.
        return (DeeplinkFragment) a.getSupportFragmentManager().findFragmentById(R.id.dfrag_host_fragment);
    }

    /** The title the request screen's token row shows (after the layout pass of assertShown). */
    private static String tokenRowTitle(DeepLinkActivity a) {
        // Reads only rows that are currently laid out, so it returns null unless a layout pass
        // such as assertShown has already run.
        RecyclerView rows = fragment(a).binding.itemList;
        for (int i = 0; i < rows.getChildCount(); i++) {
            DeeplinkItem row = rows.getChildAt(i).findViewById(R.id.deeplink_item);
            if (row != null && row.binding.titleView.isShown()) {
                return row.binding.titleView.getText().toString();
            }
        }
        return null;
    }

    private static void typePin(Dialog pin, String digits) {
        int[] keys = {R.id.id_pin_bt_0, R.id.id_pin_bt_1, R.id.id_pin_bt_2, R.id.id_pin_bt_3, R.id.id_pin_bt_4,
                R.id.id_pin_bt_5, R.id.id_pin_bt_6, R.id.id_pin_bt_7, R.id.id_pin_bt_8, R.id.id_pin_bt_9};
        // Each digit picks its button through `c - '0'`, so "123456" clicks buttons 1 to 6 in that
        // order; a non-digit would index outside `keys`.
        for (char c : digits.toCharArray()) {
            pin.findViewById(keys[c - '0']).performClick();
        }
    }

    /** Taps the send button, enters the PIN, waits for the answer and closes the result popup. */
    private static void send(DeepLinkActivity a) throws InterruptedException {
        DeeplinkFragment f = fragment(a);
        assertNotNull("no request screen", f);
        // A refused request shows its error as an AlertDialog. getLatestDialog may be null, which
        // passes this check because instanceof is false for null.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse("error shown", shown instanceof AlertDialog && shown.isShowing());
        // This button opens the PIN dialog, which then becomes the latest dialog.
        f.binding.secondaryButton.performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        assertTrue(pin.isShowing());
        typePin(pin, PIN);
        // A request (all but login) shows its answer in the result popup, closed with its button.
        StandInDevice.await(() -> a.isFinishing() || f.confirmDialog.actionButton.getVisibility() == View.VISIBLE);
        if (!a.isFinishing()) {
            f.confirmDialog.actionButton.performClick();
        }
        assertTrue(a.isFinishing());
    }

    /** The request confirmed, as an "intent" caller gets its result. */
    private static Intent confirm(DeepLinkActivity a) throws InterruptedException {
        send(a);
        // An intent caller gets RESULT_OK here, whether the request succeeded or not; the outcome
        // is in the "code" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    /** The request that succeeded: code 0000 and its txid; the txid. */
    private static String success(Intent result, String action) {
        // The result's "message" is the assertion message, so a backend error text shows up when
        // the code is not "0000".
        assertEquals(result.getStringExtra("message"), "0000", result.getStringExtra("code"));
        assertEquals(action, result.getStringExtra("action"));
        assertEquals("MainNet", result.getStringExtra("network"));
        String txid = result.getStringExtra("txid");
        // At least 40 characters, because the order tests use the first 40 as the order id.
        assertTrue(txid, txid.length() >= 40);
        return txid;
    }

    /** A request the screen refuses: the error alert, then its code as the result once it is closed. */
    private static Intent refused(DeepLinkActivity a) throws InterruptedException {
        // The cast fails the test if the latest dialog is not an AlertDialog, that is, if the
        // screen did not refuse the request.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandInDevice.await(a::isFinishing);
        // On failure the message lists the request's extras, which shows which case did not
        // finish.
        assertTrue(a.getIntent().getExtras().toString(), a.isFinishing());
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void loginReturnsTheAccount() throws Exception {
        // No "network" or "from" extras are given, and the account comes back as both "address"
        // and "data".
        DeepLinkActivity a = open("appAction", "login", "appName", "Shop", "appReqKey", "k1");
        Intent result = confirm(a);
        assertEquals("0000", result.getStringExtra("code"));
        assertEquals("k1", result.getStringExtra("appReqKey"));
        assertEquals(from, result.getStringExtra("address"));
        assertEquals(from, result.getStringExtra("data"));
    }

    @Test
    public void sendTransfersTokens() throws Exception {
        BigDecimal before = balance(other, 0);
        // 1.5 of token 0 goes to `other`, whose balance must rise by exactly that amount, for
        // example 10 to 11.5.
        String txid = success(confirm(request("send", "address", other, "token", "0", "amount", "1.5", "memo", "thanks")), "send");
        assertEquals(0, before.add(new BigDecimal("1.5")).compareTo(balance(other, 0)));
        // the recipient becomes a contact; being a wallet of this device, it gets the transfer in its history
        Realm realm = AppController.getRealm();
        assertEquals(1, ((Contact) realm.where(Contact.class).equalTo("address", other).findFirst()).getCount());
        Account to = (Account) realm.where(Account.class).equalTo("address", other).equalTo("server", 1).findFirst();
        // The transfer must show up in the recipient account's own history in Realm under the same
        // txid.
        assertTrue(((java.util.List<?>) to.getTxItems()).stream().anyMatch(t -> txid.equals(((TransferHistory) t).txid)));
    }

    @Test
    public void tokenCreateMakesAToken() throws Exception {
        DeepLinkActivity a = request("tokenCreate", "name", "Pear", "symbol", "PEAR", "decimal", "4", "totalSupply", "500",
                "imageUrl", "https://dapp.example/img/PEAR.png");
        assertShown(a, a.getString(R.string.label_token_create));
        success(confirm(a), "tokenCreate");
        // ownToken finds the new PEAR, not APL, because `from` created it last.
        long pear = ownToken();
        assertEquals("PEAR", lookup("token", "" + pear).getString("symbol"));
        // The creator holds the whole supply of 500.
        assertEquals(0, new BigDecimal("500").compareTo(balance(from, pear)));
    }

    @Test
    public void tokenMintAddsToTheSupply() throws Exception {
        long apple = appleToken();
        DeepLinkActivity a = request("tokenMint", "token", "" + apple, "amount", "25");
        // The symbol appears as its own line, while the token row's title shows the name.
        assertShown(a, "APL");
        assertEquals("Apple", tokenRowTitle(a));
        success(confirm(a), "tokenMint");
        // 1000 made plus 25 minted gives 1025.
        assertEquals(0, new BigDecimal("1025").compareTo(balance(from, apple)));
    }

    @Test
    public void tokenBurnTakesFromTheSupply() throws Exception {
        long apple = appleToken();
        success(confirm(request("tokenBurn", "token", "" + apple, "amount", "10.5")), "tokenBurn");
        // 10.5 fits APL's 2 decimals, so both the holder's balance and totalSupply drop from 1000
        // to 989.5.
        assertEquals(0, new BigDecimal("989.5").compareTo(balance(from, apple)));
        assertEquals(0, new BigDecimal("989.5").compareTo(new BigDecimal(lookup("token", "" + apple).getString("totalSupply"))));
    }

    @Test
    public void tokenUpdateChangesTheToken() throws Exception {
        long apple = appleToken();
        DeepLinkActivity a = request("tokenUpdate", "token", "" + apple, "url", "https://apple.example", "information", "fruit");
        assertShown(a, a.getString(R.string.label_token_update));
        assertEquals("Apple", tokenRowTitle(a));
        success(confirm(a), "tokenUpdate");
        JSONObject token = lookup("token", "" + apple);
        assertEquals("https://apple.example", token.getString("url"));
        assertEquals("fruit", token.getString("information"));
    }

    @Test
    public void tokenSellPlacesAnOrder() throws Exception {
        long apple = appleToken();
        // `id` is the token offered and `token` 0 is the one paid. The order is looked up by the
        // first 40 characters of the txid.
        String txid = success(confirm(request("tokenSell", "id", "" + apple, "token", "0", "amount", "5", "price", "2")), "tokenSell");
        JSONObject order = lookup("dex010", txid.substring(0, 40));
        assertEquals(from, order.getString("seller"));
        // The 5 APL on sale leave the seller's balance at once: 1000−5 = 995.
        assertEquals(0, new BigDecimal("995").compareTo(balance(from, apple)));

        // a platform commission is cut to the decimals of the paid token (MTC 18), not of APL (2):
        // 5 APL at 2 MTC per unit pay 1000 MTC, 0.1234% of it is 1.234 MTC
        DeepLinkActivity a = request("tokenSell", "id", "" + apple, "token", "0", "amount", "5", "price", "2",
                "platform_commission", "0.1234");
        // This second request is never confirmed; only its screen is read. It waits for the net
        // amount, then requires both amounts as whole lines, so a longer number merely ending in
        // them does not pass.
        String shown = shown(a, "998.766 MTC");
        assertTrue(shown, shown.contains("\n1.234 MTC\n") && shown.contains("\n998.766 MTC\n"));
    }

    @Test
    public void reqSellPlacesABuyRequest() throws Exception {
        long apple = appleToken();
        BigDecimal coins = balance(from, 0);
        String txid = success(confirm(request("mrc010ReqSell", "id", "" + apple, "token", "0", "amount", "5", "price", "1",
                "min_trade_unit", "100")), "mrc010ReqSell");
        // The placed order must have saleType 3.
        assertEquals(3, lookup("dex010", txid.substring(0, 40)).getInt("saleType"));
        // compareTo -1: the coin balance must be strictly lower once the buy request is placed.
        assertEquals(-1, balance(from, 0).compareTo(coins));
    }

    @Test
    public void unsellCancelsASellOrder() throws Exception {
        long apple = appleToken();
        // The sell order is placed directly through the protocol, and the first 40 characters of
        // its txid are the order id that tokenUnsell takes.
        String order = protocol("token/sell", from, "id", "" + apple, "token", "0", "amount", "5", "price", "2").substring(0, 40);
        success(confirm(request("tokenUnsell", "id", order)), "tokenUnsell");
        // The cancelled order must have status 2, and all 1000 APL must be back.
        assertEquals(2, lookup("dex010", order).getInt("status"));
        assertEquals(0, new BigDecimal("1000").compareTo(balance(from, apple)));
    }

    @Test
    public void unreqsellCancelsABuyRequest() throws Exception {
        long apple = appleToken();
        BigDecimal coins = balance(from, 0);
        String order = protocol("token/reqsell", from, "id", "" + apple, "token", "0", "amount", "5", "price", "1").substring(0, 40);
        success(confirm(request("tokenUnreqsell", "id", order)), "tokenUnreqsell");
        assertEquals(2, lookup("dex010", order).getInt("status"));
        // The coin balance must come back to exactly what it was before the buy request.
        assertEquals(0, coins.compareTo(balance(from, 0)));
    }

    @Test
    public void buyTakesFromAnotherSellOrder() throws Exception {
        long apple = appleToken();
        // `other` gets 100 APL first so it can sell, which leaves `from` with 900.
        protocol("transfer", from, "to", other, "tokenId", "" + apple, "amount", "100");
        String order = protocol("token/sell", other, "id", "" + apple, "token", "0", "amount", "10", "price", "1").substring(0, 40);
        success(confirm(request("tokenBuy", "id", order, "amount", "4")), "tokenBuy");
        // Buying 4 of the 10 on sale gives 900+4 = 904.
        assertEquals(0, new BigDecimal("904").compareTo(balance(from, apple)));
        // amount − sellAmount of the order must equal 10 − 4 = 6.
        assertEquals(0, new BigDecimal("6").compareTo(new BigDecimal(lookup("dex010", order).getString("amount"))
                .subtract(new BigDecimal(lookup("dex010", order).getString("sellAmount")))));
    }

    @Test
    public void acceptReqsellFillsAnotherBuyRequest() throws Exception {
        long apple = appleToken();
        // `other` asks to buy 10 APL at price 1; it holds no APL, so after the fill its balance of
        // 10 comes only from `from`.
        String order = protocol("token/reqsell", other, "id", "" + apple, "token", "0", "amount", "10", "price", "1").substring(0, 40);
        BigDecimal coins = balance(from, 0);
        success(confirm(request("tokenAcceptreqsell", "id", order)), "tokenAcceptreqsell");
        // `from` gives up 10 APL (1000 → 990) and must end with more coins than before.
        assertEquals(0, new BigDecimal("990").compareTo(balance(from, apple)));
        assertEquals(1, balance(from, 0).compareTo(coins));
        assertEquals(0, new BigDecimal("10").compareTo(balance(other, apple)));
    }

    @Test
    public void routingMergesParametersAndShowsErrors() throws Exception {
        // a VIEW link's query and the extras are merged; the parameter URL is read first
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?appAction=login&appReqKey=q1"))
                .setClassName(RuntimeEnvironment.getApplication(), DeepLinkActivity.class.getName())
                .putExtra("appName", "Shop");
        // No looper idle here: the fragment and its fields are read straight after setup.
        DeepLinkActivity a = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
        assertTrue(fragment(a) instanceof AddressFormFragment);
        // reqKey comes from the URI query and appName from the extras, so both sources are read.
        assertEquals("q1", fragment(a).reqKey);
        assertEquals("Shop", fragment(a).appName);

        DeepLinkActivity fetched = open("appParamURL", "https://dapp.example/dapp/params?appAction=login&appName=Remote");
        // The parameters come from the fetched URL, so the fragment only appears once that answer
        // arrives.
        StandInDevice.await(() -> fragment(fetched) != null);
        assertTrue(fragment(fetched) instanceof AddressFormFragment);
        assertEquals("Remote", fragment(fetched).appName);

        // Without appAction, an error overlay is shown instead of a request screen, and its done
        // button closes the activity.
        a = open("appName", "Shop");
        assertEquals(View.VISIBLE, a.findViewById(R.id.reserveOverlay).getVisibility());
        assertEquals(a.getString(R.string.errNoAction), ((TextView) a.findViewById(R.id.errMsg)).getText().toString());
        a.findViewById(R.id.fragBtnDone).performClick();
        assertTrue(a.isFinishing());

        a = open("appAction", "tokenFly", "appName", "Shop");
        // An unknown action gets no fragment, and the error message names the action.
        assertNull(fragment(a));
        assertEquals("Unknown action: tokenFly", ((TextView) a.findViewById(R.id.errMsg)).getText().toString());
    }

    @Test
    public void requestsTheFrameworkRefuses() throws Exception {
        long apple = appleToken();
        String stranger = "MT" + "0123456789abcdef0123456789abcdef01234567" + "abcd";
        // Each row starts with the expected code, followed by extras for a request that differs
        // from a valid one (a tokenMint in most rows) by a missing or altered value, such as no
        // appName, DevNet, a malformed or foreign `from`, a negative or unknown token, or an
        // amount of 0 or over 1000.
        String[][] cases = {
            {"1130", "appAction", "tokenMint", "network", "MainNet", "from", from, "token", "" + apple, "amount", "1"},
            {"1120", "appAction", "tokenMint", "appName", "Shop", "from", from, "token", "" + apple, "amount", "1"},
            {"1121", "appAction", "tokenMint", "appName", "Shop", "network", "DevNet", "from", from, "token", "" + apple, "amount", "1"},
            {"1110", "appAction", "tokenMint", "appName", "Shop", "appCallbackType", "mail", "network", "MainNet", "from", from},
            {"1141", "appAction", "tokenMint", "appName", "Shop", "network", "MainNet", "from", "alice", "token", "" + apple, "amount", "1"},
            {"1142", "appAction", "tokenMint", "appName", "Shop", "network", "MainNet", "from", stranger, "token", "" + apple, "amount", "1"},
            {"1151", "appAction", "tokenMint", "appName", "Shop", "network", "MainNet", "from", from, "token", "-1", "amount", "1"},
            {"1152", "appAction", "tokenMint", "appName", "Shop", "network", "MainNet", "from", from, "token", "99999", "amount", "1"},
            {"2004", "appAction", "tokenMint", "appName", "Shop", "network", "MainNet", "from", from, "token", "" + apple, "amount", "1000.01"},
            {"4003", "appAction", "tokenMint", "appName", "Shop", "network", "MainNet", "from", from, "token", "" + apple, "amount", "0"},
            {"2008", "appAction", "send", "appName", "Shop", "network", "MainNet", "from", from, "address", other, "token", "" + apple, "amount", "0.001"},
            {"2001", "appAction", "tokenCreate", "appName", "Shop", "network", "MainNet", "from", from, "name", "Kiwi", "symbol", "K",
                    "decimal", "2", "totalSupply", "1", "imageUrl", "x"},
            {"1100", "appAction", "tokenUnsell", "appName", "Shop", "network", "MainNet", "from", from},
        };
        for (String[] c : cases) {
            // copyOfRange drops the expected code, so only the extras reach the intent.
            Intent result = refused(open(java.util.Arrays.copyOfRange(c, 1, c.length)));
            assertNotNull(String.join(" ", c), result);
            assertEquals(String.join(" ", c) + ": " + result.getStringExtra("message"), c[0], result.getStringExtra("code"));
        }
        // None of the refused requests may change the APL balance.
        assertEquals(0, new BigDecimal("1000").compareTo(balance(from, apple)));
    }

    @Test
    public void wrongPinSendsNothingAndCancelReturns9999() throws Exception {
        BigDecimal before = balance(other, 0);
        DeepLinkActivity a = request("send", "address", other, "token", "0", "amount", "2");
        DeeplinkFragment f = fragment(a);
        f.binding.secondaryButton.performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        typePin(pin, "654321");
        // The condition is never true, so this only lets the time limit pass, which gives any send
        // a chance to happen before the checks below.
        AppStart.runUntil(() -> false, 300);
        assertEquals(View.VISIBLE, pin.findViewById(R.id.id_pin_error).getVisibility());
        // The result popup must not open, and the recipient's balance must not change.
        assertFalse(f.confirmDialog.isShowing());
        assertEquals(0, before.compareTo(balance(other, 0)));

        // Closing the screen instead of retrying returns code 9999 with the message "USER Cancel".
        f.binding.closeImage.performClick();
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("9999", result.getStringExtra("code"));
        assertEquals("USER Cancel", result.getStringExtra("message"));
    }

    @Test
    public void resultGoesBackAsDeeplinkOrUrl() throws Exception {
        DeepLinkActivity a = open("appAction", "login", "appName", "Shop", "appCallbackType", "deeplink",
                "appCallback", "shopapp://done", "appReqKey", "k2");
        send(a);
        // With the "deeplink" callback type, the result goes out as a VIEW intent to the callback
        // URI, carrying the result extras.
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, back.getAction());
        assertEquals("shopapp://done", back.getDataString());
        assertEquals("0000", back.getStringExtra("code"));
        assertEquals(from, back.getStringExtra("address"));

        DeepLinkActivity posting = open("appAction", "login", "appName", "Shop", "appCallbackType", "url",
                "appCallback", "https://dapp.example/dapp/callback", "appReqKey", "k3");
        // The "url" callback type is confirmed by hand: tap, PIN, then wait for the activity to
        // finish.
        fragment(posting).binding.secondaryButton.performClick();
        typePin(ShadowDialog.getLatestDialog(), PIN);
        StandInDevice.await(posting::isFinishing);
        assertTrue(posting.isFinishing());
        // The result posted to the callback URL is read back with a GET on that same URL.
        JSONObject posted = call(0, "https://dapp.example/dapp/callback", null);
        assertEquals("0000", posted.getString("code"));
        assertEquals("k3", posted.getString("appReqKey"));
        assertEquals(from, posted.getString("address"));
    }
}
