/*
 * Sends an MRC401 item from the NFT tab to another address, then checks the server and Realm
 * afterwards. It drives the tab through an NftJobsTest object and reuses that object's loaded(),
 * shown() and tapRow(). owned() is a plain GET of holdings by address that Mrc402JobsTest also
 * calls. Setup and teardown match NftJobsTest: a reset and the ciphers around each test, and one
 * server stop per class.
 */
package app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.model.SaleItem;
import app.net.HttpRequest;
import app.net.StandInDevice;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.activity.MainActivity;
import co.draralix.metawallet.host.AppStart;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import app.util.WalletUtils;

/**
 * The NFT jobs that move what the wallet holds: sending an MRC401 item, sending and melting an
 * MRC402, from a registered start whose wallet made both at the stand-in (as NftJobsTest sets up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NftMoreJobsTest {
    /**
     * A recipient address other than the wallet's own; Mrc402JobsTest uses it as well.
     */
    static final String OTHER = "MT0123456789abcdef0123456789abcdef01234567deb8";

    /**
     * Helper object whose fields are filled when loaded() runs; JUnit runs none of its hooks.
     */
    final NftJobsTest nft = new NftJobsTest();

    @Before
    public void setUp() throws Exception {
        MainStart.reset();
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

    /** A GET of the current wallet's NFTs of one kind at the stand-in (nft/item, mrc402/items). */
    JSONArray owned(String what, String address) throws Exception {
        // The address parameter decides whose holdings are listed, so any address can be read, not
        // only the current wallet's.
        HashMap<String, String> params = new HashMap<>();
        params.put("address", address);
        AtomicReference<JSONObject> body = new AtomicReference<>();
        new HttpRequest("Test", 4).send(0, "https://api.example/v4/protocol/" + what, (error, response, message) ->
                body.set(error ? new JSONObject() : response), params);
        StandInDevice.await(() -> body.get() != null);
        return body.get().getJSONObject("data").getJSONArray("items");
    }

    /** F4: MRC401 detail → transfer panel → address prompt (own and malformed addresses refused) → sent; the item leaves the wallet. */
    @Test
    public void sendsAnMrc401Item() throws Exception {
        NftFragment tab = nft.loaded();
        MainActivity main = nft.main;
        NftJobsTest.tapRow(tab.binding.recyclerView, tab.nftAdapter.items.indexOf(NftJobsTest.entry(tab, 400)));
        Mrc400Fragment group = nft.shown("FragmentMRC400");
        NftJobsTest.tapRow(group.binding.recyclerView, 0);
        MrcDetailFragment item = nft.shown("FragmentMRC401");
        String id = item.mrc401Id;
        ((android.view.View) item.binding.sellLayout).performClick();
        AppStart.runUntil(() -> false, 200);
        assertTrue("address prompt shown", item.inputDialog.isShowing());
        EditText field = (EditText) item.inputDialog.binding.codeInput;
        Button confirm = (Button) item.inputDialog.binding.confirmButton;
        // Confirm stays disabled both for MT12345, which is malformed, and for the wallet's own
        // address; OTHER enables it.
        field.setText("MT12345");
        assertFalse("malformed address refused", confirm.isEnabled());
        field.setText(nft.app.getCurrentAddress());
        assertFalse("own address refused", confirm.isEnabled());
        field.setText(OTHER);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // The fragment keeps the tx id in fromAddress, and the wait ends when it is non-empty.
        AppStart.runUntil(() -> item.fromAddress.length() > 0, 10000);
        // The popup subtitle must show OTHER in the short form WalletUtils.shortAddress gives.
        assertTrue("result shown: " + ((TextView) item.popupProgress.subtitleView).getText() + " / " + item.fromAddress,
                ((TextView) item.popupProgress.subtitleView).getText().toString().contains(WalletUtils.shortAddress(OTHER)) && item.fromAddress.length() > 0);
        MainStart.png(item.popupProgress.getWindow().getDecorView(), "mrc401sent");
        assertTrue("the tx id is the server's hash: " + item.fromAddress, item.fromAddress.matches("[0-9a-f]{64}"));
        // The wallet now holds no item, OTHER holds this id, and the local SaleItem row is kept
        // with its delete flag set to -9999.
        assertEquals(0, owned("nft/item", nft.app.getCurrentAddress()).length());
        assertEquals(id, owned("nft/item", OTHER).getJSONObject(0).getString("id"));
        assertEquals(-9999, AppController.getRealm().where(SaleItem.class).equalTo("mrc401id", id).findFirst().getDeleteFlag());
    }
}
