/*
 * These tests drive MRC401 items through the deep-link driver, each starting from a freshly
 * registered device. collectionWithItems builds the common start: a collection made by
 * mrc400Create, then three items made by one mrc401Create, with their ids read back from the
 * backend into items. Each test sends requests with run, which also asserts code 0000. The test
 * then reads the result back with find, owned or history. Trades between wallets use a second
 * wallet made by secondWallet. Refused requests are checked by their result code, either from the
 * error alert (refused) or from a backend refusal that still passes through the PIN (send).
 */
package app.trade;

import static app.trade.DeeplinkDriver.args;
import static app.trade.DeeplinkDriver.find;
import static app.trade.DeeplinkDriver.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Another app drives MRC401 items through the wallet's deep links: a collection and its items are
 * made (mrc400Create, mrc401Create), an item is sold (mrc401Sell) and bought by a second wallet
 * (mrc401Buy), listed and taken back (mrc401Sell, mrc401Unsell), changed (mrc401Update), auctioned
 * (mrc401Auction, mrc401UnAuction, mrc401Auctionbid), listed at the link's price (mrc401Melt); a
 * tradeable item is made (mrc401CreateTrade) and a coin sent (mrc401Transfer). Each change reads back from the backend.
 */
public class Mrc401DeeplinkJobsTest extends DeeplinkBackendTest {
    /**
     * This fragment of JSON object fields is spliced into the sale and auction item lists. It has
     * an empty platform address and a commission of "0".
     */
    static final String PLATFORM = "\"platform_address\":\"\",\"platform_url\":\"https://market.example\","
            + "\"platform_name\":\"Market\",\"platform_commission\":\"0\"";

    /**
     * from and items are set by collectionWithItems, or directly in tests that do not build a
     * collection.
     */
    private String from;
    private String[] items;

    /** A device with a collection of three items (made through the deep links too). */
    private void collectionWithItems() throws Exception {
        DeeplinkDriver.registeredDevice();
        from = DeeplinkDriver.wallet(1);
        run("mrc400Create", Mrc400DeeplinkJobsTest.collection(from, "Cats"));
        // The test reads the id of the first collection the wallet owns, which is the only one on
        // a fresh device.
        String group = DeeplinkDriver.owned("nft/group", from).getJSONObject(0).getString("id");

        run("mrc401Create", args("from", from, "mrc400id", group, "itemdata",
                "[{\"name\":\"Tom\",\"url\":\"https://cats.example/tom\",\"imageUrl\":\"https://cats.example/tom.png\"},{\"name\":\"Kit\"},{\"name\":\"Leo\"}]"));
        JSONArray owned = DeeplinkDriver.owned("nft/item", from);
        // The three objects in itemdata must yield exactly three items.
        assertEquals(3, owned.length());
        items = new String[3];
        for (int i = 0; i < 3; i++) {
            items[i] = owned.getJSONObject(i).getString("id");
        }
    }

    /**
     * This builds a one-item list asking 5 for the item, which is the saleAmount that the dex
     * lookup returns afterwards.
     */
    private static String sale(String id) {
        return "[{\"id\":\"" + id + "\",\"amount\":\"5\"," + PLATFORM + "}]";
    }

    /**
     * This builds an auction with start price 1, step 1 and buy-now price 9. It ends one day
     * (86400 s) after the current time in epoch seconds.
     */
    private static String auction(String id) {
        return "[{\"id\":\"" + id + "\",\"auction_start_price\":\"1\",\"auction_bidding_unit\":\"1\",\"auction_buynow_price\":\"9\","
                + "\"auction_end_date\":\"" + (System.currentTimeMillis() / 1000 + 86400) + "\"," + PLATFORM + "}]";
    }

    @Test
    public void createSellBuyUnsellUpdate() throws Exception {
        collectionWithItems();
        // The second MainNet wallet is the buyer, so the owner check can tell it apart from from.
        String buyer = DeeplinkDriver.secondWallet();

        run("mrc401Sell", args("from", from, "token", "0", "itemdata", sale(items[0])));
        JSONObject order = find("dex", items[0]);
        assertEquals("5", order.getString("saleAmount"));
        // The item changes hands, so its owner becomes the buyer's address.
        run("mrc401Buy", args("from", buyer, "id", items[0], "amount", "1"));
        assertEquals(buyer, find("mrc401", items[0]).getString("owner"));

        run("mrc401Sell", args("from", from, "token", "0", "itemdata", sale(items[1])));
        run("mrc401Unsell", args("from", from, "itemdata", "[\"" + items[1] + "\"]"));
        // A saleType of 0 means the item is no longer on sale after the unsell.
        assertEquals(0, find("mrc401", items[1]).getInt("saleType"));

        run("mrc401Update", args("from", from, "id", items[2], "url", "https://cats.example/leo", "data", "x", "information", "Leo"));
        assertEquals("https://cats.example/leo", find("mrc401", items[2]).getString("url"));
    }

    @Test
    public void auctionUnauctionAndBid() throws Exception {
        collectionWithItems();
        String bidder = DeeplinkDriver.secondWallet();

        run("mrc401Auction", args("from", from, "token", "0", "itemdata", auction(items[0])));
        // While the item is on auction, saleType is 2. The unauction brings it back to 0.
        assertEquals(2, find("mrc401", items[0]).getInt("saleType"));
        run("mrc401UnAuction", args("from", from, "itemdata", "[\"" + items[0] + "\"]"));
        assertEquals(0, find("mrc401", items[0]).getInt("saleType"));

        run("mrc401Auction", args("from", from, "token", "0", "itemdata", auction(items[1])));
        // A bid of 2 is the start price of 1 plus one step of 1.
        run("mrc401Auctionbid", args("from", bidder, "id", items[1], "amount", "2"));
        JSONObject order = find("dex", items[1]);
        assertEquals(bidder, order.getString("bidder"));
        assertEquals("2", order.getString("bidAmount"));

        // An auction with a bid can't be taken back: the backend's refusal reaches the calling app.
        Intent refused = DeeplinkDriver.send(DeeplinkDriver.open("mrc401UnAuction", args("from", from, "itemdata", "[\"" + items[1] + "\"]")));
        // This refusal still goes through the PIN and the confirm popup. The calling app receives
        // code 9900 and an empty txid.
        assertEquals("9900", refused.getStringExtra("code"));
        assertEquals("", refused.getStringExtra("txid"));
        // The bid is still recorded after the refused unauction.
        assertEquals(bidder, find("dex", items[1]).getString("bidder"));
    }

    @Test
    public void meltLinkListsTheItemAtItsPrice() throws Exception {
        collectionWithItems();

        // The melt link's price and platform fields appear in the dex order as saleAmount,
        // platformName and platformCommissionRate.
        run("mrc401Melt", args("from", from, "id", items[0], "price", "7", "platform_name", "Market", "platform_commission", "1"));
        JSONObject order = find("dex", items[0]);
        assertEquals("7", order.getString("saleAmount"));
        assertEquals("Market", order.getString("platformName"));
        assertEquals("1", order.getString("platformCommissionRate"));

        // Without a price, the request is refused with code 1100 before anything is sent, so no
        // order exists for the second item.
        Intent result = DeeplinkDriver.refused(DeeplinkDriver.open("mrc401Melt", args("from", from, "id", items[1])), "price is missing");
        assertEquals("1100", result.getStringExtra("code"));
        assertNull(find("dex", items[1]));
    }

    @Test
    public void createTradeableItemAndTransfer() throws Exception {
        DeeplinkDriver.registeredDevice();
        from = DeeplinkDriver.wallet(1);
        // The friend wallet receives the transfer.
        String friend = DeeplinkDriver.secondWallet();

        run("mrc401CreateTrade", args("from", from, "name", "Ticket", "decimal", "0", "totalSupply", "10", "url", "https://t.example",
                "imageUrl", "https://t.example/t.png", "expiredate", "0", "information", "Entry"));
        JSONObject item = DeeplinkDriver.owned("nft/item", from).getJSONObject(0);
        assertEquals("Ticket", item.getString("name"));

        // run returns the 64-character txid, and the receiver's history is searched for that txid
        // to read the amount and memo.
        String txid = run("mrc401Transfer", args("address", friend, "token", "0", "amount", "1.5", "name", "Friend", "memo", "hi"));
        JSONObject received = DeeplinkDriver.history(friend, txid);
        assertEquals("1.5", received.getString("amount"));
        assertEquals("hi", received.getString("memo"));
    }

    @Test
    public void badItemListsAreRefused() throws Exception {
        DeeplinkDriver.registeredDevice();
        from = DeeplinkDriver.wallet(1);
        // A sell request without itemdata is refused with code 1100.
        Intent result = DeeplinkDriver.refused(DeeplinkDriver.open("mrc401Sell", args("from", from, "token", "0")), "itemdata is missing");
        assertEquals("1100", result.getStringExtra("code"));
        // An item the backend doesn't know: the lookup fails before anything is shown.
        result = DeeplinkDriver.refused(DeeplinkDriver.open("mrc401Auction", args("from", from, "token", "0",
                "itemdata", auction("0000000000000000000000000000000000000000"))), "");
        // The empty message passed to refused matches any alert text, so only the alert, this 9900
        // code and the missing order are checked.
        assertEquals("9900", result.getStringExtra("code"));
        assertNull(find("dex", "0000000000000000000000000000000000000000"));
    }
}
