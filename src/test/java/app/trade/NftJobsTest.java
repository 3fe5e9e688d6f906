/*
 * Sets up the NFT tab for this class and for Mrc402JobsTest and NftMoreJobsTest, and checks the
 * tab's loading, search and navigation. nftTab() unlocks the wallet and creates an MRC401 item and
 * an MRC402 through protocol POSTs sent by the app's own HttpRequest. It then switches to the NFT
 * tab and waits for its binding, and loaded() also waits for the two cards. entry(), shown() and
 * tapRow() find a card by code, wait for a fragment by tag, and tap a list row. The controller,
 * main and app fields are set by nftTab(), so every helper that reads them must run after it.
 */
package app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.net.HttpRequest;
import app.net.StandInDevice;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.activity.MainActivity;
import co.draralix.metawallet.host.AppStart;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * The NFT tab's jobs, from a registered start whose wallet holds an MRC401 item (with its MRC400
 * group) and an MRC402 made at the stand-in through the protocol POSTs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NftJobsTest {
    /**
     * Set by nftTab(); null until it runs. Other test classes read it through their NftJobsTest
     * object.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    AppController app;

    @Before
    public void setUp() throws Exception {
        // Runs before each test; nothing is unlocked until a test calls nftTab() or loaded().
        MainStart.reset();
        StandInDevice.addPlatformCiphers();
    }

    @After
    public void removeCiphers() {
        // Pairs with addPlatformCiphers() in setUp.
        StandInDevice.removePlatformCiphers();
    }

    @AfterClass
    public static void stopServer() {
        // The server is shared by the tests and stopped once, after the last of them.
        AppStart.stopServer();
    }

    /** A protocol POST of the current wallet, through the app's request class; returns the whole body. */
    JSONObject protocol(String action, String... kv) throws Exception {
        // server comes from the current wallet and from is its address. kv then adds pairs taken
        // as a key at an even index and its value at the next; a kv key may overwrite either of
        // the first two.
        HashMap<String, String> params = new HashMap<>();
        params.put("server", "" + app.currentWallet.getServer());
        params.put("from", app.getCurrentAddress());
        // kv must have even length; with an odd count, kv[i + 1] throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        // The callback fills these references; body stays null until it runs, and await polls for
        // exactly that.
        AtomicReference<JSONObject> body = new AtomicReference<>();
        AtomicReference<String> msg = new AtomicReference<>();
        new HttpRequest("Test", 4).send(1, "https://api.example/v4/protocol/" + action, (error, response, message) -> {
            msg.set(message);
            // An error stores an empty object, so the assertion below fails and reports the action
            // and the server's message, not a null body.
            body.set(error ? new JSONObject() : response);
        }, params);
        StandInDevice.await(() -> body.get() != null);
        assertTrue(action + ": " + msg.get(), body.get().length() > 0);
        return body.get();
    }

    /** Unlocks, makes an MRC401 item and an MRC402 for the wallet, opens the NFT tab. */
    NftFragment nftTab() throws Exception {
        // Unlocks through MainStart and keeps the controller, so tests can pause and resume the
        // activity later.
        controller = MainStart.unlocked();
        main = controller.get();
        app = AppController.getInstance();
        // Both NFTs must exist at the server before the tab opens, since the tab loads them as it
        // opens.
        protocol("mrc401/trade", "name", "Blue cat", "url", "https://nft.example/cat", "imageUrl", "https://nft.example/cat.png",
                "decimal", "0", "totalSupply", "1", "expiredate", "0");
        protocol("mrc402", "name", "Gold card", "decimal", "2", "totalSupply", "100", "url", "https://nft.example/card",
                "imageUrl", "https://nft.example/card.png", "expiredate", "0");
        // Switches tabs, then polls up to 20000 for the fragment tagged FragmentNFT to have a
        // non-null binding.
        MainStart.tab(main, R.id.mainNavNFT);
        AtomicReference<NftFragment> nft = new AtomicReference<>();
        assertTrue("NFT tab shown", AppStart.runUntil(() -> {
            nft.set((NftFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentNFT"));
            return nft.get() != null && nft.get().binding != null;
        }, 20000));
        return nft.get();
    }

    /** Opening the tab: the groups, items and MRC402 balances load and show one card each. */
    NftFragment loaded() throws Exception {
        NftFragment nft = nftTab();
        // Two cards: one for the MRC400 group holding the item, and one for the MRC402.
        assertTrue("cards shown", AppStart.runUntil(() -> nft.nftAdapter.getItemCount() == 2, 15000));
        return nft;
    }

    /**
     * Linear scan that returns the first card with the given code, for example 400 or 402, or null
     * if none. The callers' indexOf(null) then gives -1.
     */
    static adapter.NftCardEntry entry(NftFragment nft, int code) {
        for (Object o : nft.nftAdapter.items) {
            if (((adapter.NftCardEntry) o).code == code) {
                return (adapter.NftCardEntry) o;
            }
        }
        return null;
    }

    <T> T shown(String tag) throws Exception {
        // Polls up to 5000 for the tagged fragment to exist with a view, then runs the looper
        // another 300 so posted setup finishes. The cast is unchecked: the caller's variable
        // decides T, and a wrong type fails with ClassCastException at the caller.
        AtomicReference<Object> f = new AtomicReference<>();
        assertTrue(tag + " shown", AppStart.runUntil(() -> {
            f.set(main.getSupportFragmentManager().findFragmentByTag(tag));
            return f.get() != null && ((androidx.fragment.app.Fragment) f.get()).getView() != null;
        }, 5000));
        AppStart.runUntil(() -> false, 300);
        @SuppressWarnings("unchecked") T t = (T) f.get();
        return t;
    }

    static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) throws Exception {
        // Waits up to 3000 for the row to be laid out; if it never is, the next line throws
        // NullPointerException.
        AppStart.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * F1: the NFT tab loads the MRC400 group (with its item) and the MRC402 balance into Realm and shows
     * them as it opens; the refresh tap loads one made since.
     */
    @Test
    public void loadsAndShowsTheNfts() throws Exception {
        NftFragment nft = loaded();
        MainStart.png(main.getWindow().getDecorView(), "nft");
        // The group card shows the item's name as its title and the item count 1 as its subtitle.
        assertEquals("Blue cat", entry(nft, 400).title);
        assertEquals("1", entry(nft, 400).subtitle);
        assertEquals("Gold card", entry(nft, 402).title);
        // After the first load Realm holds exactly one SaleItem and one AddressInfo.
        assertEquals(1, AppController.getRealm().where(app.model.SaleItem.class).findAll().size());
        assertEquals(1, AppController.getRealm().where(app.model.AddressInfo.class).findAll().size());
        // An MRC402 made after the load shows only once the animation view is tapped to refresh,
        // which raises the count from 2 to 3.
        protocol("mrc402", "name", "Silver card", "decimal", "0", "totalSupply", "5", "url", "https://nft.example/silver",
                "imageUrl", "https://nft.example/silver.png", "expiredate", "0");
        nft.binding.animationView.performClick();
        assertTrue("the new card shown", AppStart.runUntil(() -> nft.nftAdapter.getItemCount() == 3, 15000));
    }

    /** F2: typing in the search field filters the cards by name; clearing shows all again. */
    @Test
    public void searchFiltersTheCards() throws Exception {
        NftFragment nft = loaded();
        // "gold" matches "Gold card", so the filter ignores case and leaves only the 402 card.
        nft.binding.searchEdit.setText("gold");
        AppStart.runUntil(() -> nft.nftAdapter.getItemCount() == 1, 2000);
        assertEquals(1, nft.nftAdapter.getItemCount());
        assertNotNull(entry(nft, 402));
        nft.binding.searchEdit.setText("no such nft");
        AppStart.runUntil(() -> nft.nftAdapter.getItemCount() == 0, 2000);
        assertEquals(0, nft.nftAdapter.getItemCount());
        // Empty text brings both cards back.
        nft.binding.searchEdit.setText("");
        AppStart.runUntil(() -> nft.nftAdapter.getItemCount() == 2, 2000);
        assertEquals(2, nft.nftAdapter.getItemCount());
    }

    /** F3: a collection card opens the MRC400 screen, its item the MRC401 detail; the MRC402 card its detail. */
    @Test
    public void opensTheDetails() throws Exception {
        NftFragment nft = loaded();
        // The group card opens FragmentMRC400, which lists its one item.
        tapRow(nft.binding.recyclerView, nft.nftAdapter.items.indexOf(entry(nft, 400)));
        Mrc400Fragment group = shown("FragmentMRC400");
        assertEquals(1, group.adapter.getItemCount());
        AppStart.runUntil(() -> group.binding.recyclerView.findViewHolderForAdapterPosition(0) != null, 3000);
        TextView title = ((adapter.Mrc401ViewHolder) group.binding.recyclerView.findViewHolderForAdapterPosition(0)).titleText;
        assertTrue("the item's title shows", title.isShown() && title.getText().length() > 0);
        tapRow(group.binding.recyclerView, 0);
        MrcDetailFragment item = shown("FragmentMRC401");
        MainStart.png(main.getWindow().getDecorView(), "mrc401");
        assertEquals("Blue cat", item.binding.collectionText.getText().toString());
        // back from another app: the rows are not added again
        int details = item.detailAdapter.getItemCount();
        int infos = item.infoAdapter.getItemCount();
        // Pause then resume must leave both detail and info row counts unchanged.
        controller.pause().resume();
        assertEquals(details, item.detailAdapter.getItemCount());
        assertEquals(infos, item.infoAdapter.getItemCount());
        // Two back presses go from the MRC401 detail through the group screen to the NFT tab,
        // whose cards are waited for again.
        main.onBackPressed();
        main.onBackPressed();
        AppStart.runUntil(() -> false, 500);
        NftFragment again = shown("FragmentNFT");
        AppStart.runUntil(() -> again.nftAdapter.getItemCount() == 2, 3000);
        tapRow(again.binding.recyclerView, again.nftAdapter.items.indexOf(entry(again, 402)));
        NftDetailFragment detail = shown("FragmentMRC402");
        MainStart.png(main.getWindow().getDecorView(), "mrc402");
        assertEquals(View.VISIBLE, detail.getView().getVisibility());
        ((View) detail.binding.shareButton).performClick();
        Mrc402TransferFragment transfer = shown("FragmentMRC402Transfer");
        assertNotNull(transfer.binding);
        // Back from the transfer screen returns to the MRC402 detail, whose expired button then
        // opens the melt screen.
        main.onBackPressed();
        NftDetailFragment back = shown("FragmentMRC402");
        ((View) back.binding.expiredButton).performClick();
        TradeAmountFragment melt = shown("FragmentMRC402Melt");
        MainStart.png(main.getWindow().getDecorView(), "mrc402melt");
        assertNotNull(melt.binding);
    }
}
