package app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BottomDialog;
import app.dialog.LoadingPopup;
import app.dialog.ProgressPopup;
import app.dialog.ServerListDialog;
import app.model.Account;
import app.net.QrAddressInput;
import app.net.StandInDevice;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.activity.DeepLinkActivity;
import co.draralix.metawallet.activity.MainActivity;
import co.draralix.metawallet.host.AppStart;

import java.util.HashMap;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * More of the Wallet tab's jobs from a registered start (PIN unlock, MainActivity): importing a
 * wallet, scanning a link, switching the shown token, the history's explorer page and the tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WalletMoreJobsTest {
    MainActivity main;
    WalletFragment wallet;

    @Before
    public void setUp() throws Exception {
        MainStart.reset();
        StandInDevice.addPlatformCiphers();
        main = MainStart.unlocked().get();
        // The fragment and its data arrive asynchronously after the unlock, so setUp waits for
        // every field the tests later touch, including a non-empty token list, before any test
        // body runs.
        until("wallet shown", () -> {
            wallet = (WalletFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentWallet");
            return wallet != null && wallet.binding != null && wallet.wallet != null
                    && wallet.tokenAdapter.allItems.size() > 0;
        });
    }

    @After
    public void removeCiphers() {
        // Pairs with addPlatformCiphers in setUp so that each test starts without the ciphers left
        // by the one before.
        StandInDevice.removePlatformCiphers();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /**
     * Turns a wait into an assertion: it fails with the given label when AppStart.runUntil reports
     * that the condition did not hold within its 20000 limit.
     */
    static void until(String what, java.util.function.BooleanSupplier condition) throws Exception {
        assertTrue(what, AppStart.runUntil(condition, 20000));
    }

    /**
     * Looks up an account by both address and server; Realm's findFirst gives null when none
     * matches, which the tests use to wait for both removal and re-import.
     */
    static Account stored(String address, int server) {
        return AppController.getRealm().where(Account.class).equalTo("address", address).equalTo("server", server).findFirst();
    }

    /**
     * A RecyclerView makes no view holders until it is measured and laid out, so without this pass
     * findViewHolderForAdapterPosition would return null; 320 by 600 leaves room for the first
     * rows.
     */
    static void lay(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 320, 600);
    }

    /** E5: "edit" opens the import popup; a wallet removed earlier comes back by its key; an unknown key is refused. */
    @Test
    public void importsAWalletByKey() throws Exception {
        AppController app = AppController.getInstance();
        // The wallet icon opens the server list dialog, which the fragment keeps in loadingDialog.
        wallet.binding.walletIcon.performClick();
        ServerListDialog list = wallet.loadingDialog;
        list.findViewById(R.id.id_server_dialog_add).performClick();
        // The add button creates a new MainNet account (server 1), so the wait is for two accounts
        // on that server: the current one and the new one.
        until("a second MainNet wallet", () -> AppController.getRealm().where(Account.class).equalTo("server", 1).findAll().size() == 2);
        String other = AppController.getRealm().where(Account.class).equalTo("server", 1).notEqualTo("address", app.getCurrentAddress()).findFirst().getAddress();
        HashMap<String, String> params = new HashMap<>();
        params.put("address", other);
        params.put("server", "1");
        String key = StandInDevice.keyed(1, "https://dapp.service.example/v4/wallet/export", "HTTP_APPHASH", params).response.getString("key");
        // Reloads the list so that its adapter holds the account just added before the loop looks
        // for it.
        list.refresh();
        for (Account a : list.firstAdapter.addresses) {
            if (a.getAddress().equals(other)) {
                list.removeServer(a);
            }
        }
        ((LoadingPopup) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        until("removed", () -> stored(other, 1) == null);

        list.findViewById(R.id.id_server_dialog_edit).performClick();
        // The edit button opens the import popup in the list's loadingDialog, with a
        // QrAddressInput as its content.
        ProgressPopup popup = (ProgressPopup) list.loadingDialog;
        assertTrue(popup.isShowing());
        QrAddressInput input = (QrAddressInput) popup.content;
        input.inputField.setText(key);
        popup.actionButton.performClick();
        until("imported and fetched again", () -> stored(other, 1) != null);
        // A successful import closes the popup and clears loadingDialog; the reply shown
        // afterwards is the latest dialog.
        until("the import popup closes", () -> !popup.isShowing() && list.loadingDialog == null);
        ProgressPopup reply = (ProgressPopup) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.server_request_success_title), reply.messageView.getText().toString());

        // an unknown key: the error popup, nothing added
        int before = AppController.getRealm().where(Account.class).findAll().size();
        list.findViewById(R.id.id_server_dialog_edit).performClick();
        ProgressPopup again = (ProgressPopup) list.loadingDialog;
        ((QrAddressInput) again.content).inputField.setText("00000000000000000000000000000000000000000000000000000000000000ff");
        again.actionButton.performClick();
        // The error comes in a new dialog, so the wait skips the import popup itself and checks
        // the title of the newest dialog.
        until("the error shown", () -> ShadowDialog.getLatestDialog() != again
                && app.getString(R.string.server_request_error_title).equals(((ProgressPopup) ShadowDialog.getLatestDialog()).messageView.getText().toString()));
        // The import popup stays open behind the error, and the account count is unchanged.
        assertTrue(again.isShowing());
        assertEquals(before, AppController.getRealm().where(Account.class).findAll().size());
        // once the error is closed, the list takes the next add
        ((ProgressPopup) ShadowDialog.getLatestDialog()).actionButton.performClick();
        // The condition never holds, so this call only lets queued work run for 200 before the
        // next click.
        AppStart.runUntil(() -> false, 200);
        list.findViewById(R.id.id_server_dialog_add).performClick();
        // The add button still works after the error and adds exactly one more account.
        until("added after the error", () -> AppController.getRealm().where(Account.class).findAll().size() == before + 1);
    }

    /** E14: a scanned app link opens DeepLinkActivity with it; any other QR gives the toast. */
    @Test
    public void scanOpensADeepLink() throws Exception {
        // The token switch icon starts the scanner for a result; the scanned text comes back in
        // the SCAN_RESULT extra.
        wallet.binding.tokenSwitchIcon.performClick();
        Intent scan = shadowOf((Activity) main).getNextStartedActivityForResult().intent;
        assertNotNull(scan);
        String link = "https://links.example/send?to=abc";
        shadowOf((Activity) main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", link));
        Intent opened = shadowOf((Activity) main).getNextStartedActivity();
        // A link on links.example starts DeepLinkActivity with the scanned link as its data.
        assertEquals(DeepLinkActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, opened.getDataString());

        wallet.binding.tokenSwitchIcon.performClick();
        scan = shadowOf((Activity) main).getNextStartedActivityForResult().intent;
        shadowOf((Activity) main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://elsewhere.example/x"));
        // Drains every activity started after the second scan to show that none of them is
        // DeepLinkActivity.
        for (Intent started = shadowOf((Activity) main).getNextStartedActivity(); started != null;
                started = shadowOf((Activity) main).getNextStartedActivity()) {
            assertFalse(DeepLinkActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        View toast = ShadowToast.getLatestToast().getView();
        // The toast text must match this string exactly.
        assertEquals("\uC9C0\uC6D0\uD558\uC9C0 \uC54A\uB294 QR Code \uC785\uB2C8\uB2E4.",
                ((android.widget.TextView) toast.findViewById(R.id.toast_text)).getText().toString());
    }

    /** E15: the balance opens the token list; a tapped token becomes the wallet's shown token. */
    @Test
    public void switchesTheShownToken() throws Exception {
        AppController app = AppController.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("server", "1");
        params.put("from", app.getCurrentAddress());
        params.put("name", "Second token");
        params.put("symbol", "SEC");
        params.put("decimal", "2");
        params.put("totalSupply", "500");
        assertFalse(StandInDevice.keyed(1, "https://dapp.service.example/v4/protocol/token", "HTTP_APPHASH", params).error);
        // Clicking the asset animation makes the wallet fetch again, after which the stored
        // account lists both tokens.
        wallet.binding.walletAssetAnim.performClick();
        until("two tokens", () -> stored(app.getCurrentAddress(), 1).getTokenItems().size() == 2);

        wallet.binding.balanceText.performClick();
        // Tapping the balance opens the token picker, which the fragment keeps in confirmDialog.
        BottomDialog picker = wallet.confirmDialog;
        assertTrue(picker.isShowing());
        RecyclerView rows = picker.findViewById(R.id.recycler_list_1);
        lay(rows);
        // Finds the row of SEC by its symbol; if the token were missing, sec would stay -1 and the
        // get below would throw.
        int sec = -1;
        for (int i = 0; i < picker.adapter.getItemCount(); i++) {
            if ("SEC".equals(picker.adapter.items.get(i).getToken().getSymbol())) {
                sec = i;
            }
        }
        long id = picker.adapter.items.get(sec).getToken().getId();
        rows.findViewHolderForAdapterPosition(sec).itemView.performClick();
        until("the token shown", () -> "SEC".equals(wallet.binding.symbolText.getText().toString()));
        // The choice is saved: the stored account's token id becomes the id of the tapped row's
        // token, and the picker closes.
        assertEquals(id, stored(app.getCurrentAddress(), 1).getTokenId());
        assertFalse(picker.isShowing());
    }

    /** E12: a history row opens the explorer page of its transaction. */
    @Test
    public void historyRowOpensTheExplorer() throws Exception {
        // The same click fetches the history, and the test waits for at least one item.
        wallet.binding.walletAssetAnim.performClick();
        until("history", () -> wallet.historyAdapter.items.size() > 0);
        // Tab 1 shows the transfer list.
        wallet.binding.tabLayout.getTabAt(1).select();
        RecyclerView rows = wallet.binding.transferRecycler;
        lay(rows);
        String txid = wallet.historyAdapter.items.get(0).getTxid();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A history row opens the share dialog holding a WebView; the page loads asynchronously,
        // so the test waits until the last loaded URL ends with /tx/ and the row's txid.
        assertTrue(wallet.shareDialog.isShowing());
        WebView page = wallet.shareDialog.findViewById(R.id.web_view);
        until("the explorer page", () -> shadowOf(page).getLastLoadedUrl() != null && shadowOf(page).getLastLoadedUrl().endsWith("/tx/" + txid));
    }

    /** D1: each bottom-bar tab shows its fragment; the Wallet tab comes back. */
    @Test
    public void switchesTabs() throws Exception {
        // tabs and tags are read in pairs by index; the Wallet tab comes last, so the loop also
        // checks the way back.
        int[] tabs = {R.id.mainNavNFT, R.id.mainNavMefi, R.id.mainNavLink, R.id.mainNavSettings, R.id.mainNavWallet};
        String[] tags = {"FragmentNFT", "FragmentMefi", "FragmentLink", "FragmentSettings", "FragmentWallet"};
        for (int i = 0; i < tabs.length; i++) {
            MainStart.tab(main, tabs[i]);
            androidx.fragment.app.Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertNotNull(tags[i], shown);
            assertTrue(tags[i], shown.isVisible());
            // The activity records the id of the selected tab in selectedFrameId.
            assertEquals(tabs[i], main.selectedFrameId);
        }
    }
}
