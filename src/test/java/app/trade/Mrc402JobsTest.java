/*
 * Drives the MRC402 flows of the NFT tab end to end under Robolectric. It reuses an
 * NftMoreJobsTest and its NftJobsTest to unlock a wallet, create an MRC401 item and an MRC402 at
 * the test server, and open the tab. It then taps through the detail, send, melt and key-export
 * screens. Each test resets app state and registers the platform ciphers first, and removes the
 * ciphers afterwards; the server is stopped once, after the whole class. Outcomes are checked on
 * fragment fields and on fresh GETs to the server, so each test walks the UI and also confirms the
 * balance change behind it.
 */
package app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.dialog.ProgressPopup;
import app.net.StandInDevice;

import co.draralix.metawallet.R;
import co.draralix.metawallet.host.AppStart;

import java.util.HashMap;

import org.json.JSONArray;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The MRC402 jobs of the NFT tab: sending part of a holding, from a registered start whose wallet
 * made an MRC402 at the stand-in (as NftJobsTest sets up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Mrc402JobsTest {
    /**
     * Created as a plain object, so JUnit runs none of its hooks. Here it serves only for owned()
     * and its OTHER address.
     */
    final NftMoreJobsTest more = new NftMoreJobsTest();
    /**
     * The same NftJobsTest object that more holds. loaded() or nftTab() fills its controller, main
     * and app fields, and every test below reads them afterwards.
     */
    final NftJobsTest nft = more.nft;

    @Before
    public void setUp() throws Exception {
        // Resets before each test; nothing is unlocked until a test calls detail() or nftTab().
        MainStart.reset();
        StandInDevice.addPlatformCiphers();
    }

    @After
    public void removeCiphers() {
        // Pairs with addPlatformCiphers() in setUp, so each test leaves the cipher registration as
        // it found it.
        StandInDevice.removePlatformCiphers();
    }

    @AfterClass
    public static void stopServer() {
        // Class-level and static: all tests share one server, and it is stopped after the last of
        // them.
        AppStart.stopServer();
    }

    /**
     * Waits for both cards and taps the row of the card whose code is 402. It returns the fragment
     * tagged FragmentMRC402 once that fragment has a view.
     */
    NftDetailFragment detail() throws Exception {
        NftFragment tab = nft.loaded();
        NftJobsTest.tapRow(tab.binding.recyclerView, tab.nftAdapter.items.indexOf(NftJobsTest.entry(tab, 402)));
        return nft.shown("FragmentMRC402");
    }

    /** F5: MRC402 detail → share → amount keypad (over the balance capped) → recipient → next → sent; the recipient holds it. */
    @Test
    public void sendsAnMrc402Amount() throws Exception {
        NftDetailFragment detail = detail();
        // back from another app: the rows are not added again
        int infos = detail.infoAdapter.getItemCount();
        // Pause then resume replays the fragment's lifecycle; the info row count must not grow, so
        // a resume must not append the rows again.
        nft.controller.pause().resume();
        assertEquals(infos, detail.infoAdapter.getItemCount());
        ((View) detail.binding.shareButton).performClick();
        Mrc402TransferFragment send = nft.shown("FragmentMRC402Transfer");
        // Typing 5, 0, 0 asks for 500, but the wallet holds the 100 made in nftTab(). The amount
        // is therefore capped at 100 and the error line shows.
        send.binding.key5.performClick();
        send.binding.key0.performClick();
        send.binding.key0.performClick();
        // The condition never holds, so this only runs the looper for 200 and lets the keypad's
        // posted updates land.
        AppStart.runUntil(() -> false, 200);
        assertEquals("capped at the balance", "100", send.amount);
        assertEquals(View.VISIBLE, send.binding.amountError.getVisibility());
        // After action6, typing 2 then 5 must give 25 rather than 10025, so action6 empties the
        // capped entry.
        send.binding.action6.performClick();
        send.binding.key2.performClick();
        send.binding.key5.performClick();
        assertEquals("25", send.amount);
        send.binding.action7.performClick();
        AppStart.runUntil(() -> false, 300);
        // A progress dialog may still be open after the next step; it is dismissed so the
        // recipient field can be typed into.
        if (send.progressDialog.isShowing()) {
            send.progressDialog.dismiss();
        }
        // amountInput now holds the recipient. The wallet's own address leaves recipient empty,
        // while OTHER is taken as typed.
        send.binding.amountInput.setText(nft.app.getCurrentAddress());
        assertEquals("own address refused", "", send.recipient);
        send.binding.amountInput.setText(NftMoreJobsTest.OTHER);
        assertEquals(NftMoreJobsTest.OTHER, send.recipient);
        send.binding.confirmView.performClick();
        AppStart.runUntil(() -> false, 300);
        MainStart.png(nft.main.getWindow().getDecorView(), "mrc402confirm");
        send.binding.action7.performClick();
        // Waits up to 10000 for the send to finish. pendingText then holds the txid, which must be
        // 64 lowercase hex digits.
        AppStart.runUntil(() -> send.pendingText.length() > 0, 10000);
        MainStart.png(send.loadingDialog.getWindow().getDecorView(), "mrc402sent");
        assertTrue(send.pendingText, send.pendingText.matches("[0-9a-f]{64}"));
        ((View) send.loadingDialog.content).performClick();
        assertEquals("https://explorer.example/tx/" + send.pendingText, org.robolectric.Shadows.shadowOf(
                (android.webkit.WebView) send.accountDialog.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Reads holdings back from the server. OTHER has exactly one MRC402 entry of 25, and the
        // sender keeps 100 − 25 = 75.
        JSONArray theirs = more.owned("mrc402/items", NftMoreJobsTest.OTHER);
        assertEquals(1, theirs.length());
        assertEquals("25", theirs.getJSONObject(0).getString("amount"));
        assertEquals("75", more.owned("mrc402/items", nft.app.getCurrentAddress()).getJSONObject(0).getString("amount"));
    }

    /** F5 melt: an expired MRC402's detail → expired button → amount → preview → confirm → melted at the stand-in. */
    @Test
    public void meltsAnExpiredMrc402() throws Exception {
        NftDetailFragment detail = detail();
        ((View) detail.binding.expiredButton).performClick();
        // The expired button opens a TradeAmountFragment tagged FragmentMRC402Melt, and key 3 sets
        // inputAmount to 3.
        TradeAmountFragment melt = nft.shown("FragmentMRC402Melt");
        ((View) melt.binding.key3Text).performClick();
        assertEquals("3", melt.inputAmount);
        ((View) melt.binding.nextButton).performClick();
        AppStart.runUntil(() -> false, 300);
        assertEquals(View.VISIBLE, ((View) melt.binding.confirmLayout).getVisibility());
        ((View) melt.binding.confirmButton).performClick();
        // Confirm sends the melt; the wait ends once pendingInput holds a non-empty tx id. The
        // server balance must then be 100 − 3 = 97.
        AppStart.runUntil(() -> melt.pendingInput != null && melt.pendingInput.length() > 0, 10000);
        MainStart.png(melt.progressDialog.getWindow().getDecorView(), "mrc402melted");
        assertTrue("tx id kept", melt.pendingInput.length() > 0);
        assertEquals("97", more.owned("mrc402/items", nft.app.getCurrentAddress()).getJSONObject(0).getString("amount"));
    }

    /** N6: the NFT tab's menu → address dialog → export → PIN (a wrong one keeps the dialog) → the key popup. */
    @Test
    public void exportsTheKeyFromTheNftTab() throws Exception {
        // Only unlocks and opens the tab; the menu does not wait for the cards to load.
        NftFragment tab = nft.nftTab();
        tab.binding.menuButton.performClick();
        assertTrue(tab.confirmDialog.isShowing());
        tab.confirmDialog.findViewById(R.id.id_address_dialog_btn_share).performClick();
        AppStart.runUntil(() -> false, 200);
        assertTrue("PIN asked", tab.loadingDialog.isShowing());
        // 654321 is not MainStart.PIN, so the PIN dialog must stay open for a second try.
        WalletJobsTest.typePin(tab.loadingDialog.findViewById(R.id.fingerprint_container), "654321");
        assertTrue("a wrong PIN keeps the dialog", tab.loadingDialog.isShowing());
        WalletJobsTest.typePin(tab.loadingDialog.findViewById(R.id.fingerprint_container), MainStart.PIN);
        HashMap<String, String> params = new HashMap<>();
        params.put("address", nft.app.getCurrentAddress());
        params.put("server", "1");
        // Asks the server directly for the same export, with this address and server 1, to learn
        // the key the popup must contain.
        String key = StandInDevice.keyed(1, "https://dapp.service.example/v4/wallet/export", "HTTP_APPHASH", params).response.getString("key");
        // Polls until the newest dialog is a ProgressPopup with a listener set, which marks that
        // the export has answered.
        WalletJobsTest.until("the export answered", () -> ShadowDialog.getLatestDialog() instanceof ProgressPopup
                && ((ProgressPopup) ShadowDialog.getLatestDialog()).listener != null);
        ((ProgressPopup) ShadowDialog.getLatestDialog()).actionButton.performClick();
        WalletJobsTest.until("the key shown", () -> ShadowDialog.getLatestDialog().isShowing()
                && WalletJobsTest.texts(ShadowDialog.getLatestDialog()).contains(key));
    }
}
