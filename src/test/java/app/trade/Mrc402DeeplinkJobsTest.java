package app.trade;

import static app.trade.DeeplinkDriver.args;
import static app.trade.DeeplinkDriver.find;
import static app.trade.DeeplinkDriver.run;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Another app drives an MRC402 token through the wallet's deep links: it is created (mrc402Create),
 * minted, changed, sent and burnt (mrc402Mint, mrc402Update, mrc402Transfer, mrc402Burn), sold and
 * partly bought by a second wallet (mrc402Sell, mrc402Buy, mrc402Unsell), and auctioned (mrc402Auction,
 * mrc402Unauction, mrc402AuctionBid). Order ids are the first 40 digits of the listing's txid. Each
 * change reads back from the backend.
 */
public class Mrc402DeeplinkJobsTest extends DeeplinkBackendTest {

    private String from;
    private String other;
    private String id;

    /** A device with two wallets; the first made the token "Gold" (100 units) through the deep link. */
    private void created() throws Exception {
        DeeplinkDriver.registeredDevice();
        from = DeeplinkDriver.wallet(1);
        other = DeeplinkDriver.secondWallet();
        run("mrc402Create", args("from", from, "name", "Gold", "decimal", "0", "totalSupply", "100", "url", "https://g.example",
                "imageUrl", "https://g.example/g.png", "expiredate", "0", "creatorcommission", "1"));
        JSONObject held = DeeplinkDriver.owned("mrc402/items", from).getJSONObject(0);
        assertEquals("Gold", held.getString("name"));
        assertEquals("100", held.getString("amount"));
        id = held.getString("id");
    }

    private String amount(String address) throws Exception {
        JSONArray held = DeeplinkDriver.owned("mrc402/items", address);
        return held.length() == 0 ? "0" : held.getJSONObject(0).getString("amount");
    }

    @Test
    public void createMintUpdateTransferBurn() throws Exception {
        created();
        run("mrc402Mint", args("from", from, "id", id, "amount", "10", "memo", "more"));
        assertEquals("110", find("mrc402", id).getString("totalSupply"));

        run("mrc402Update", args("from", from, "id", id, "url", "https://g.example/2", "information", "Gold bars"));
        assertEquals("Gold bars", find("mrc402", id).getString("information"));

        run("mrc402Transfer", args("from", from, "address", other, "token", id, "amount", "5", "memo", "m"));
        assertEquals("5", amount(other));

        run("mrc402Burn", args("from", from, "id", id, "amount", "1"));
        assertEquals("104", amount(from));
    }

    @Test
    public void sellBuyUnsell() throws Exception {
        created();
        String order = run("mrc402Sell", args("from", from, "id", id, "amount", "10", "token", "0", "price", "2",
                "platform_name", "Market")).substring(0, 40);
        assertEquals("10", find("dex", order).getString("amount"));
        assertEquals("90", amount(from));

        run("mrc402Buy", args("from", other, "id", order, "amount", "3"));
        assertEquals("3", amount(other));

        run("mrc402Unsell", args("from", from, "id", order));
        assertEquals("2", find("dex", order).getString("status"));
        assertEquals("97", amount(from));
    }

    @Test
    public void auctionUnauctionBid() throws Exception {
        created();
        String end = "" + (System.currentTimeMillis() / 1000 + 86400);
        String auction = run("mrc402Auction", args("from", from, "id", id, "amount", "5", "token", "0", "auction_start_price", "1",
                "auction_bidding_unit", "1", "auction_end_date", end)).substring(0, 40);
        assertEquals("95", amount(from));
        run("mrc402Unauction", args("from", from, "id", auction));
        assertEquals("100", amount(from));

        auction = run("mrc402Auction", args("from", from, "id", id, "amount", "5", "token", "0", "auction_start_price", "1",
                "auction_bidding_unit", "1", "auction_end_date", end)).substring(0, 40);
        run("mrc402AuctionBid", args("from", other, "id", auction, "amount", "2", "token", "0"));
        assertEquals(other, find("dex", auction).getString("bidder"));
    }

    @Test
    public void wrongAmountsAreRefused() throws Exception {
        created();
        // A sale of no units is refused before anything is shown or sent.
        Intent result = DeeplinkDriver.refused(DeeplinkDriver.open("mrc402Sell", args("from", from, "id", id, "amount", "0",
                "token", "0", "price", "2")), "amount is too less");
        assertEquals("2003", result.getStringExtra("code"));
        // More than the wallet holds: the backend refuses, the calling app gets 9900 and no txid.
        result = DeeplinkDriver.send(DeeplinkDriver.open("mrc402Transfer", args("from", from, "address", other, "token", id, "amount", "500")));
        assertEquals("9900", result.getStringExtra("code"));
        assertEquals("", result.getStringExtra("txid"));
        assertEquals("100", amount(from));
    }
}
