package app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BiometricAuthDialog;
import app.dialog.LoadingPopup;
import app.dialog.NoticeDialog;
import app.dialog.OptionsDialog;
import app.dialog.ProgressPopup;
import app.dialog.ServerListDialog;
import app.model.Notice;
import com.google.android.material.tabs.TabLayout;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.Account;
import app.model.TokenHolding;
import app.net.StandInDevice;
import app.util.NetworkUtils;

import app.util.WalletUtils;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.activity.MainActivity;
import co.draralix.metawallet.host.AppStart;

import io.realm.Realm;

import java.io.File;
import java.util.HashMap;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Wallet tab's jobs, each from a registered start: the returning user unlocks with the PIN and
 * MainActivity opens on the Wallet tab, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WalletJobsTest {
    /**
     * The PIN stored for the returning user; unlock and the export test type it digit by digit.
     */
    static final String PIN = "123456";
    MainActivity main;
    WalletFragment wallet;

    @Before
    public void setUp() throws Exception {
        // Resets the app state and prepares the host before each test. The ciphers are added
        // afterwards and removed again in removeCiphers.
        AppStart.resetAppState();
        AppStart.prepare();
        StandInDevice.addPlatformCiphers();
    }

    @After
    public void removeCiphers() {
        StandInDevice.removePlatformCiphers();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** Launcher → lock screen → PIN → MainActivity on the Wallet tab with the account loaded. */
    void unlock() throws Exception {
        AppStart.returningUser(PIN);
        // Runs the launch sequence with a bound of 3000 and returns the activity it ends on, which
        // is the PIN lock screen here.
        Activity auth = new AppStart(new File("target/screens/wallet")).run(3000);
        // The array is indexed by digit, so keys[d] is the button for digit d.
        int[] keys = {R.id.id_pin_bt_0, R.id.id_pin_bt_1, R.id.id_pin_bt_2, R.id.id_pin_bt_3, R.id.id_pin_bt_4,
                R.id.id_pin_bt_5, R.id.id_pin_bt_6, R.id.id_pin_bt_7, R.id.id_pin_bt_8, R.id.id_pin_bt_9};
        for (char c : PIN.toCharArray()) {
            // Subtracting '0' turns a digit character into its index; for example '4' − '0' = 4
            // clicks R.id.id_pin_bt_4.
            auth.findViewById(keys[c - '0']).performClick();
        }
        // The correct PIN makes the lock screen start MainActivity. Robolectric only records the
        // intent, so the test builds the activity from that same intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The fragment is attached, bound and filled asynchronously, so each poll looks it up
        // again by tag. The poll passes only once the wallet and at least one token row have
        // loaded.
        assertTrue("wallet shown", AppStart.runUntil(() -> {
            wallet = (WalletFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentWallet");
            return wallet != null && wallet.binding != null && wallet.wallet != null
                    && wallet.tokenAdapter.allItems.size() > 0;
        }, 20000));
    }

    static void png(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        // Each side is at least 1 pixel, because Bitmap.createBitmap throws on a zero width or
        // height and the decor view may not have been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens/wallet");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Waits for the app: the main looper and background answers, until the condition holds. */
    static void until(String what, java.util.function.BooleanSupplier condition) throws Exception {
        // Polls for up to 20000 and fails with the given message if the condition never holds.
        assertTrue(what, AppStart.runUntil(condition, 20000));
    }

    static Account stored(String address, int server) {
        // Finds the stored account by address and server number, or null if there is none. The
        // removal test relies on that null to confirm the deletion.
        return AppController.getRealm().where(Account.class).equalTo("address", address).equalTo("server", server).findFirst();
    }

    @Test
    public void showsTheWallet() throws Exception {
        unlock();
        png(main, "wallet");
        AppController app = AppController.getInstance();
        TokenHolding coin = wallet.tokenAdapter.allItems.get(0);
        assertEquals("MTC", wallet.binding.symbolText.getText().toString());
        // the header shows the selected token's amount, as the token row does
        assertEquals(WalletUtils.colorAmount(coin.getAmount(), 0, 0).toString(), wallet.binding.balanceText.getText().toString());
        assertEquals(app.getCurrentAddress(), wallet.binding.addressText.getText().toString());
        // The fiat value appears only once the price list has arrived, and it starts with "$ "
        // while the currency is USD.
        until("fiat value from the price list", () -> wallet.binding.fiatValueText.getText().toString().startsWith("$ "));
        // the token row opens the token detail (E13's first step)
        assertEquals(1, wallet.tokenAdapter.getItemCount());
    }

    /** E2: a tap on the asset animation loads the account from the server: alias and history. */
    @Test
    public void refreshLoadsTheAccountFromTheServer() throws Exception {
        unlock();
        AppController app = AppController.getInstance();
        HashMap<String, String> rename = new HashMap<>();
        rename.put("name", "Renamed elsewhere");
        rename.put("server", "1");
        // Changes the alias at the server through a keyed request outside the app, so the new name
        // can only reach the screen by reloading the account from the server.
        assertFalse(StandInDevice.keyed(2, "https://api.wallet.example/v4/wallet/" + app.getCurrentAddress(), "HTTP_APPHASH", rename).error);
        // History is empty before the tap, so a non-empty list afterwards shows that the reload
        // fetched it.
        assertEquals(0, wallet.historyAdapter.items.size());

        wallet.binding.walletAssetAnim.performClick();
        until("history and alias from the server", () -> wallet.historyAdapter.items.size() > 0
                && "Renamed elsewhere".equals(wallet.binding.nameText.getText().toString()));
        // The second tab swaps the token list for the transfer list.
        wallet.binding.tabLayout.getTabAt(1).select();
        assertEquals(View.VISIBLE, wallet.binding.transferRecycler.getVisibility());
        assertEquals(View.GONE, wallet.binding.tokenRecycler.getVisibility());
        assertEquals("Renamed elsewhere", app.getCurrentAddressAlias());
    }

    /** The texts shown in a dialog's window. */
    static String texts(android.app.Dialog d) {
        StringBuilder out = new StringBuilder();
        // Walks the whole window, so the text of every shown TextView is collected, including
        // buttons.
        collect(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Hidden views are skipped. Each shown text ends with a newline, so a caller can match a
        // first line as prefix + "\n".
        if (v instanceof android.widget.TextView && v.isShown()) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        }
        // Depth-first, in child order, so the texts come out in the order of the view tree.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static void typePin(View pad, String pin) {
        int[] keys = {R.id.id_pin_bt_0, R.id.id_pin_bt_1, R.id.id_pin_bt_2, R.id.id_pin_bt_3, R.id.id_pin_bt_4,
                R.id.id_pin_bt_5, R.id.id_pin_bt_6, R.id.id_pin_bt_7, R.id.id_pin_bt_8, R.id.id_pin_bt_9};
        // Only the digits 0–9 map to a key; any other character falls outside the array.
        for (char c : pin.toCharArray()) {
            pad.findViewById(keys[c - '0']).performClick();
        }
    }

    /** E3: the wallet icon opens the account list; a TestNet row becomes the current wallet. */
    @Test
    public void switchesToAnotherWallet() throws Exception {
        unlock();
        AppController app = AppController.getInstance();
        wallet.binding.walletIcon.performClick();
        // The wallet icon opens the server list dialog, which the fragment keeps in its
        // loadingDialog field.
        ServerListDialog list = wallet.loadingDialog;
        assertTrue(list.isShowing());
        assertEquals(View.VISIBLE, list.binding.primaryList.getVisibility());
        ((TabLayout) list.findViewById(R.id.server_list_tab_layout)).getTabAt(1).select();
        assertEquals(View.VISIBLE, list.binding.secondaryList.getVisibility());
        RecyclerView rows = (RecyclerView) list.binding.secondaryList;
        // The rows are measured and laid out by hand so that the RecyclerView creates its view
        // holders. Without this, findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 400);
        Account test = list.secondAdapter.addresses.get(0);
        ((adapter.AddressViewHolder) rows.findViewHolderForAdapterPosition(0)).addressItem.performClick();
        until("the TestNet wallet shown", () -> test.getAddress().equals(wallet.binding.addressText.getText().toString()));
        assertEquals(test.getAddress(), app.getCurrentAddress());
        // After the switch, the app's server type must equal 3.
        assertEquals(3, app.getServerType());
        until("the list closes", () -> !list.isShowing());
        // the address dialog shows the wallet now current
        wallet.binding.tokenTypeIcon.performClick();
        // The address dialog reads the current address when it opens, so it shows the wallet just
        // switched to.
        assertEquals(test.getAddress(), ((android.widget.TextView) wallet.addressDialog.findViewById(R.id.qr_code_address)).getText().toString());
    }

    /** E4: "add" makes a new MainNet wallet at the server; it shows in the list. */
    @Test
    public void addsAWallet() throws Exception {
        unlock();
        wallet.binding.walletIcon.performClick();
        ServerListDialog list = wallet.loadingDialog;
        // A returning user starts with exactly one MainNet wallet in the list.
        assertEquals(1, list.firstAdapter.addresses.size());
        list.findViewById(R.id.id_server_dialog_add).performClick();
        // Adding goes through the server. The test waits for the second MainNet account in Realm;
        // the list only shows it after refresh().
        until("a second MainNet wallet", () -> AppController.getRealm().where(Account.class).equalTo("server", 1).findAll().size() == 2);
        list.refresh();
        assertEquals(2, list.firstAdapter.addresses.size());

        // the current wallet removed elsewhere (the account sync marks it deleted): the refresh
        // switches to the other MainNet wallet and shows it
        String current = AppController.getInstance().getCurrentAddress();
        String other = AppController.getRealm().where(Account.class).equalTo("server", 1).notEqualTo("address", current).findFirst().getAddress();
        Realm realm = AppController.getRealm();
        realm.beginTransaction();
        // Marks the current account as deleted in Realm, inside a write transaction.
        realm.where(Account.class).equalTo("address", current).equalTo("server", 1).findAll().setInt("isDel", 1);
        realm.commitTransaction();
        // The check only runs after two refreshes: by then the label shows the remaining MainNet
        // wallet.
        wallet.refreshWalletView();
        wallet.refreshWalletView();
        assertEquals(other, wallet.binding.addressText.getText().toString());
    }

    /** E6: a swipe removes another wallet at the server; the current one is refused. */
    @Test
    public void removesAWalletButNotTheCurrentOne() throws Exception {
        unlock();
        AppController app = AppController.getInstance();
        wallet.binding.walletIcon.performClick();
        ServerListDialog list = wallet.loadingDialog;
        list.findViewById(R.id.id_server_dialog_add).performClick();
        until("a second MainNet wallet", () -> AppController.getRealm().where(Account.class).equalTo("server", 1).findAll().size() == 2);
        list.refresh();
        Account current = null;
        Account other = null;
        for (Account a : list.firstAdapter.addresses) {
            if (a.getAddress().equals(app.getCurrentAddress())) {
                current = a;
            } else {
                other = a;
            }
        }
        // The current wallet is refused with a toast; no confirmation dialog opens for it.
        list.removeServer(current);
        assertEquals(app.getString(R.string.server_remove_current_wallet), ShadowToast.getTextOfLatestToast());
        // The address is read before the removal, since a Realm object that has been deleted can
        // no longer be read.
        String gone = other.getAddress();
        list.removeServer(other);
        LoadingPopup ask = (LoadingPopup) ShadowDialog.getLatestDialog();
        ask.confirmButton.performClick();
        // Confirming removes the account at the server and then from the store, so stored gives
        // null for that address.
        until("removed", () -> stored(gone, 1) == null);
    }

    /** E8: the typed alias is saved at the server and shown; an empty one keeps the old alias. */
    @Test
    public void renamesTheWallet() throws Exception {
        unlock();
        AppController app = AppController.getInstance();
        String before = app.getCurrentAddressAlias();
        wallet.binding.nameEditIcon.performClick();
        // An alias of only spaces counts as empty. The old alias stays both in the app controller
        // and in the stored account.
        wallet.binding.nameEdit.setText("   ");
        wallet.binding.nameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The fixed wait gives any server save time to finish, so the unchanged alias cannot be
        // just a save still under way.
        AppStart.runUntil(() -> false, 500);
        assertEquals(before, app.getCurrentAddressAlias());
        assertEquals(before, stored(app.getCurrentAddress(), 1).getName());

        // still editing: the name is typed again and confirmed
        wallet.binding.nameEdit.setText("Savings");
        wallet.binding.nameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A non-empty alias is saved at the server and then copied into the app controller, the
        // stored account and the name label.
        until("alias saved", () -> "Savings".equals(app.getCurrentAddressAlias()));
        assertEquals("Savings", stored(app.getCurrentAddress(), 1).getName());
        assertEquals("Savings", wallet.binding.nameText.getText().toString());
    }

    /** E9: the notice of the splash's list pops up; "details" stores it so it is not shown again. */
    @Test
    public void noticePopupIsShownOnce() throws Exception {
        unlock();
        until("notice shown", () -> wallet.promoDialog != null && wallet.promoDialog.isShowing());
        NoticeDialog notice = wallet.promoDialog;
        // noticeId is the notice's sn; clicking the button stores a Notice row under that sn.
        int sn = notice.noticeId;
        assertEquals(main.getString(R.string.notice_dont_show_again), ((TextView) notice.findViewById(R.id.btn_details)).getText().toString());
        notice.findViewById(R.id.btn_details).performClick();
        assertFalse(notice.isShowing());
        assertNotNull(AppController.getRealm().where(Notice.class).equalTo("sn", sn).findFirst());
        wallet.promoDialog = null;
        // The notice list is replaced by the same sn with a window from 0 to Long.MAX_VALUE / 2,
        // which contains the present time. Only the stored sn can then keep the popup from
        // showing.
        AppController.getInstance().walletsJson = new org.json.JSONArray().put(new org.json.JSONObject()
                .put("sn", sn).put("start_date", 0).put("end_date", Long.MAX_VALUE / 2).put("image_url", "").put("link_url", ""));
        wallet.showPromoIfAvailable();
        // showPromoIfAvailable skips a notice whose sn is already stored, so no dialog is made.
        assertEquals(null, wallet.promoDialog);
    }

    /** E10/E11: the address dialog shows the QR and copies; export asks the PIN, then shows the key. */
    @Test
    public void showsTheAddressAndExportsTheKey() throws Exception {
        unlock();
        AppController app = AppController.getInstance();
        wallet.binding.tokenTypeIcon.performClick();
        OptionsDialog address = wallet.addressDialog;
        assertTrue(address.isShowing());
        // The QR image is drawn when the dialog opens, so its ImageView already has a drawable.
        assertNotNull(((ImageView) address.findViewById(R.id.icon_qr_code)).getDrawable());
        address.findViewById(R.id.id_address_dialog_btn_copy).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(app.getCurrentAddress(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(main.getString(R.string.options_address_export_key), ((TextView) address.findViewById(R.id.id_address_dialog_btn_share)).getText().toString());
        // The share button is labelled as key export; it opens the PIN dialog that the fragment
        // keeps in directSend.
        address.findViewById(R.id.id_address_dialog_btn_share).performClick();
        BiometricAuthDialog pin = wallet.directSend;
        assertTrue(pin.isShowing());
        typePin(pin.findViewById(R.id.fingerprint_container), "654321");
        // A wrong PIN leaves the dialog open.
        assertTrue("a wrong PIN keeps the dialog", pin.isShowing());
        typePin(pin.findViewById(R.id.fingerprint_container), PIN);
        assertFalse(pin.isShowing());
        HashMap<String, String> params = new HashMap<>();
        params.put("address", app.getCurrentAddress());
        params.put("server", "1");
        String key = StandInDevice.keyed(1, "https://dapp.service.example/v4/wallet/export", "HTTP_APPHASH", params).response.getString("key");
        // The export answer comes back as a ProgressPopup. Its action button only does something
        // once its listener is set, so the test waits for that before clicking.
        until("the export answered", () -> ShadowDialog.getLatestDialog() instanceof ProgressPopup
                && ((ProgressPopup) ShadowDialog.getLatestDialog()).listener != null);
        ((ProgressPopup) ShadowDialog.getLatestDialog()).actionButton.performClick();
        until("the key shown", () -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog()).contains(key));
        // The key popup's first shown text is its title, which the depth-first order of texts()
        // puts first.
        assertTrue(texts(ShadowDialog.getLatestDialog()).startsWith(main.getString(R.string.key_popup_title) + "\n"));
    }

    /**
     * E13/S1/G1/G4: token row → detail → Transfer; amount on the keypad (capped at the balance),
     * recipient from the address book (another own wallet), memo, send. The recipient's balance at
     * the server grows; the contact is counted; a bad address keeps the step.
     */
    @Test
    public void sendsTokensToAnotherWallet() throws Exception {
        unlock();
        AppController app = AppController.getInstance();
        wallet.binding.walletIcon.performClick();
        wallet.loadingDialog.findViewById(R.id.id_server_dialog_add).performClick();
        until("a second MainNet wallet", () -> AppController.getRealm().where(Account.class).equalTo("server", 1).findAll().size() == 2);
        // The list dialog is hidden so that the token rows underneath can be clicked.
        wallet.loadingDialog.hide();
        String to = AppController.getRealm().where(Account.class).equalTo("server", 1).notEqualTo("address", app.getCurrentAddress()).findFirst().getAddress();
        // The recipient's starting balance comes from its first stored token. The later check adds
        // 25 to it.
        java.math.BigDecimal before = new java.math.BigDecimal(stored(to, 1).getTokenItems().get(0).getAmount());

        RecyclerView tokens = wallet.binding.tokenRecycler;
        tokens.measure(0, 0);
        tokens.layout(0, 0, 320, 400);
        // The token list is laid out by hand for the same reason as in the account list: otherwise
        // it has no view holders to click.
        tokens.findViewHolderForAdapterPosition(0).itemView.performClick();
        until("token detail", () -> main.getSupportFragmentManager().findFragmentByTag("FragmentWalletView") != null);
        TokenDetailFragment detail = (TokenDetailFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentWalletView");
        // The detail fragment fills its views after it is attached; the fixed wait lets the
        // Transfer button become ready.
        AppStart.runUntil(() -> false, 300);
        detail.getView().findViewById(R.id.id_wallet_detail_BtnTransfer).performClick();
        until("send screen", () -> main.getSupportFragmentManager().findFragmentByTag("FragmentTransfer") != null
                && ((SendFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentTransfer")).binding != null);
        SendFragment send = (SendFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentTransfer");

        // more than the balance is capped at the balance
        for (int i = 0; i < 7; i++) {
            // Seven nines make 9999999. That is more than the balance, so the keypad replaces it
            // with the balance; compareTo ignores the scale of the two numbers.
            send.binding.key9.performClick();
        }
        assertEquals(0, new java.math.BigDecimal(send.amountText).compareTo(send.balance));
        // Deletes one digit at a time until the amount is back to "0" or empty, so the next keys
        // start a fresh number.
        while (!send.amountText.equals("0") && !send.amountText.isEmpty()) {
            send.binding.deleteKey.performClick();
        }
        send.binding.key2.performClick();
        send.binding.key5.performClick();
        assertEquals("25", send.amountText);
        send.binding.nextButton.performClick();
        // The first Next opens the address book dialog, which the fragment keeps in
        // progressDialog.
        assertTrue("the address book opens", send.progressDialog.isShowing());

        // a bad address is not taken
        send.binding.addressInput.setText("MTnotanaddress");
        // Text that is not a valid address leaves recipientAddress empty, and the confirm view
        // stays hidden.
        assertEquals("", send.recipientAddress);
        assertEquals(View.GONE, send.binding.confirmView.getVisibility());

        // my own other wallet from the address book's third tab
        ((TabLayout) send.progressDialog.findViewById(R.id.tab_layout)).getTabAt(2).select();
        RecyclerView mine = send.progressDialog.searchList;
        mine.measure(0, 0);
        mine.layout(0, 0, 320, 400);
        // The third tab lists the user's own other wallets. Its first row is the second MainNet
        // wallet added above.
        mine.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(to, send.recipientAddress);
        // each icon says what its click does; the one that clears the unlock date sits by it
        send.binding.tagInput.setText("x");
        send.binding.scanButton.performClick();
        // The scan button clears the tag field, as its content description says.
        assertEquals("", send.binding.tagInput.getText().toString());
        assertEquals(main.getString(R.string.wl_clear_tag), send.binding.scanButton.getContentDescription().toString());
        assertEquals(main.getString(R.string.wl_clear_unlock_date), send.binding.pasteButton.getContentDescription().toString());
        // The button that clears the unlock date has the same parent view as the unlock date text.
        assertEquals(send.binding.unlockDateText.getParent(), send.binding.pasteButton.getParent());
        assertEquals(main.getString(R.string.wl_back), send.binding.timeLayout.getContentDescription().toString());
        send.binding.memoInput.setText("rent");
        send.binding.nextButton.performClick();
        // Once the send has been answered, the fragment's memo field holds the transfer id.
        until("sent", () -> !send.memo.isEmpty());
        // Reloads the recipient account from the server, so its stored balance shows what arrived.
        new repository.RemoteRepository(1).fetchApp(to, 2, status -> { });
        // compareTo ignores scale, so for example 100.0 + 25 equals 125.
        until("the recipient holds 25 MTC more at the server", () -> new java.math.BigDecimal(stored(to, 1).getTokenItems().get(0).getAmount())
                .compareTo(before.add(new java.math.BigDecimal("25"))) == 0);
        // the recipient is counted in the MainNet contacts, the transfer (its id the server's hash)
        // is in the sender's MainNet history, and its explorer page is on the main network
        assertTrue(send.memo, send.memo.matches("[0-9a-f]{64}"));
        app.model.Contact contact = AppController.getRealm().where(app.model.Contact.class).equalTo("address", to).equalTo("server", 1).findFirst();
        // Sending once to this address counts it once among the MainNet contacts.
        assertEquals(1, contact.getCount());
        assertNotNull(AppController.getRealm().where(app.model.TransferHistory.class).equalTo("txid", send.memo).equalTo("server", 1).findFirst());
        ((View) send.messageDialog.content).performClick();
        // Clicking the message dialog's content opens a bottom sheet whose web view loads the
        // explorer page for that transfer id.
        assertEquals("https://explorer.example/tx/" + send.memo,
                shadowOf((android.webkit.WebView) send.bottomSheet.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
