package app.trade;

import static app.trade.DeeplinkDriver.args;
import static app.trade.DeeplinkDriver.run;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Another app asks the wallet to create (mrc400Create) and then change (mrc400Update) an MRC400
 * collection: each request is shown (after its allowtoken lookup), sent after the PIN, and its txid
 * returned; the collection then reads back from the backend as sent.
 */
public class Mrc400DeeplinkJobsTest extends DeeplinkBackendTest {

    static Map<String, String> collection(String from, String name) {
        return args("from", from, "name", name, "url", "https://cats.example", "imageurl", "https://cats.example/c.png",
                "allowtoken", "0", "category", "art", "description", "Cats", "itemurl", "https://cats.example/i",
                "itemimageurl", "https://cats.example/i.png", "data", "d", "socialmedia", "{\"web\":\"https://cats.example\"}");
    }

    @Test
    public void createThenUpdateCollection() throws Exception {
        DeeplinkDriver.registeredDevice();
        String from = DeeplinkDriver.wallet(1);

        run("mrc400Create", collection(from, "Cats"));
        JSONObject group = DeeplinkDriver.owned("nft/group", from).getJSONObject(0);
        assertEquals("Cats", group.getString("name"));
        assertEquals("art", group.getString("category"));

        Map<String, String> update = collection(from, "Big Cats");
        update.put("id", group.getString("id"));
        run("mrc400Update", update);
        assertEquals("Big Cats", DeeplinkDriver.owned("nft/group", from).getJSONObject(0).getString("name"));
    }

    @Test
    public void requestsTheWalletCannotServeAreRefused() throws Exception {
        DeeplinkDriver.registeredDevice();
        String from = DeeplinkDriver.wallet(1);

        // An update names its collection by a 40-character id.
        Map<String, String> update = collection(from, "Cats");
        update.put("id", "abc");
        Intent result = DeeplinkDriver.refused(DeeplinkDriver.open("mrc400Update", update), "id is too short");
        assertEquals("2001", result.getStringExtra("code"));

        // The sender must be one of this device's wallets on that network.
        result = DeeplinkDriver.refused(DeeplinkDriver.open("mrc400Create", collection(DeeplinkDriver.wallet(5), "Cats")), "not found");
        assertEquals("1142", result.getStringExtra("code"));
    }
}
