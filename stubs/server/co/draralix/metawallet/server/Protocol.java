// Stand-in for the app's backend (not the real service): the protocol POSTs
// (/v4/protocol/...) that change the stand-in server's ledger. Each returns a transaction id.
package co.draralix.metawallet.server;

import co.draralix.metawallet.server.Ledger.Account;
import co.draralix.metawallet.server.Ledger.Device;
import co.draralix.metawallet.server.Ledger.Fail;
import co.draralix.metawallet.server.Ledger.Group;
import co.draralix.metawallet.server.Ledger.Item;
import co.draralix.metawallet.server.Ledger.Nft;
import co.draralix.metawallet.server.Ledger.Order;
import co.draralix.metawallet.server.Ledger.Token;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static co.draralix.metawallet.server.Ledger.addressParam;
import static co.draralix.metawallet.server.Ledger.jsonParam;
import static co.draralix.metawallet.server.Ledger.longParam;
import static co.draralix.metawallet.server.Ledger.now;
import static co.draralix.metawallet.server.Ledger.number;
import static co.draralix.metawallet.server.Ledger.opt;
import static co.draralix.metawallet.server.Ledger.put;
import static co.draralix.metawallet.server.Ledger.req;

/** One method per action; `from` must be a wallet of the calling device on the given server. */
final class Protocol {

    private final Ledger l;
    private Device d;
    private Map<String, String> p;
    private int server;
    private String from;
    private Group lastGroup;

    Protocol(Ledger ledger) {
        this.l = ledger;
    }

    /** Runs the action of a path below /v4/protocol/ and returns its transaction id. */
    String run(String action, Device device, Map<String, String> params) {
        d = device;
        p = params;
        server = Ledger.server(p);
        Account a = l.own(d, server, req(p, "from"));
        from = a.address;
        if (action.startsWith("mrc400/")) {
            return mrc400(action.substring(7));
        }
        switch (action) {
            case "transfer": return transfer();
            case "token": return tokenCreate();
            case "token/mint": return tokenMint();
            case "token/burn": return tokenBurn();
            case "token/update": return tokenUpdate();
            case "token/sell": return tokenOrder(1);
            case "token/reqsell": return tokenOrder(3);
            case "token/unsell": return tokenCancel(1);
            case "token/unreqsell": return tokenCancel(3);
            case "token/buy": return tokenTake(1);
            case "token/acceptreqsell": return tokenTake(3);
            case "mrc400": return mrc400(null);
            case "mrc401": return mrc401Create();
            case "mrc401/trade": return mrc401Trade();
            case "mrc401/transfer": return mrc401Transfer();
            case "mrc401/update": return mrc401Update();
            case "mrc401/sell": return mrc401List(1);
            case "mrc401/auction": return mrc401List(2);
            case "mrc401/unsell": return mrc401Cancel(1);
            case "mrc401/unauction": return mrc401Cancel(2);
            case "mrc401/buy": return buy(l.order(req(p, "id"), "401"), BigDecimal.ONE);
            case "mrc401/auctionbid": return bid(l.order(req(p, "id"), "401"));
            case "mrc401/melt": return mrc401Melt();
            case "mrc402": return mrc402Create();
            case "mrc402/mint": return mrc402Mint();
            case "mrc402/burn": return mrc402Burn(false);
            case "mrc402/melt": return mrc402Burn(true);
            case "mrc402/transfer": return mrc402Transfer();
            case "mrc402/update": return mrc402Update();
            case "mrc402/sell": return mrc402List(1);
            case "mrc402/auction": return mrc402List(2);
            case "mrc402/unsell": case "mrc402/unauction": return mrc402Cancel();
            case "mrc402/buy": return mrc402Buy();
            case "mrc402/auction/bid": return bid(l.order(req(p, "id"), "402"));
            default:
                throw new Fail("unknown action: " + action);
        }
    }

    // ---- MRC010 tokens ----

    private String transfer() {
        String to = addressParam(p, "to");
        if (to.equals(from)) {
            throw new Fail("the recipient is the sender");
        }
        Token t = l.token(server, longParam(p, "tokenId", -1));
        BigDecimal amount = number(p, "amount", t.decimal);
        String txid = l.newTx("transfer", server, from, to, amount);
        l.move(server, from, to, t.id, amount, longParam(p, "unlockDate", 0), txid, opt(p, "tag", ""), opt(p, "memo", ""));
        return txid;
    }

    private String tokenCreate() {
        String name = req(p, "name");
        String symbol = req(p, "symbol");
        if (name.length() > 64 || symbol.length() < 2 || symbol.length() > 8) {
            throw new Fail("name must be 1-64 and symbol 2-8 characters");
        }
        int decimal = (int) longParam(p, "decimal", -1);
        if (decimal < 0 || decimal > 18) {
            throw new Fail("decimal must be 0-18");
        }
        BigDecimal supply = number(p, "totalSupply", decimal);
        Token t = new Token();
        t.server = server;
        t.id = 1;
        while (l.tokens.containsKey(server + "|" + t.id)) {
            t.id++;
        }
        t.name = name;
        t.symbol = symbol;
        t.decimal = decimal;
        t.owner = from;
        t.category = opt(p, "category", "");
        t.url = opt(p, "url", "");
        t.information = opt(p, "information", "");
        t.image = opt(p, "image", opt(p, "imageUrl", "https://dapp.example/img/" + symbol + ".png"));
        t.totalSupply = supply;
        l.tokens.put(server + "|" + t.id, t);
        l.credit(server, from, t.id, supply);
        String txid = l.newTx("tokenRegister", server, from, from, supply);
        l.record(server, from, "tokenRegister", txid, supply.toPlainString(), t, null, null);
        return txid;
    }

    private Token ownedToken() {
        Token t = l.token(server, longParam(p, "token", -1));
        if (!t.owner.equals(from)) {
            throw new Fail("only the token's owner may do this");
        }
        return t;
    }

    private String tokenMint() {
        Token t = ownedToken();
        BigDecimal amount = number(p, "amount", t.decimal);
        t.totalSupply = t.totalSupply.add(amount);
        l.credit(server, from, t.id, amount);
        String txid = l.newTx("tokenIncrease", server, from, from, amount);
        l.record(server, from, "tokenIncrease", txid, amount.toPlainString(), t, null, memo());
        return txid;
    }

    private String tokenBurn() {
        Token t = ownedToken();
        BigDecimal amount = number(p, "amount", t.decimal);
        l.debit(server, from, t.id, amount);
        t.totalSupply = t.totalSupply.subtract(amount);
        String txid = l.newTx("tokenBurning", server, from, from, amount);
        l.record(server, from, "tokenBurning", txid, amount.negate().toPlainString(), t, null, memo());
        return txid;
    }

    private String tokenUpdate() {
        Token t = ownedToken();
        t.url = opt(p, "url", t.url);
        t.image = opt(p, "image", opt(p, "imageUrl", t.image));
        t.information = opt(p, "information", t.information);
        String txid = l.newTx("tokenUpdate", server, from, from, BigDecimal.ZERO);
        l.record(server, from, "tokenUpdate", txid, "0", t, null, null);
        return txid;
    }

    /**
     * Sell (1): amount of token `id` escrowed for `price` per min_trade_unit smallest units (a power
     * of ten, 1 to 10^8) in `token`. Buy request (3): the payment is escrowed.
     */
    private String tokenOrder(int saleType) {
        Token item = l.token(server, longParam(p, "id", -1));
        Token pay = l.token(server, longParam(p, "token", -1));
        if (item.id == pay.id) {
            throw new Fail("the token and the payment token are the same");
        }
        Order s = newOrder("010", saleType, "" + item.id, pay, number(p, "amount", item.decimal));
        s.price = number(p, "price", pay.decimal);
        s.minTradeUnit = longParam(p, "min_trade_unit", 1);
        if (!("" + s.minTradeUnit).matches("10{0,8}")) {
            throw new Fail("min_trade_unit must be a power of ten from 1 to 100000000");
        }
        String type = saleType == 1 ? "mrc010sell" : "mrc010_reqsell";
        String txid = orderTx(s, type);
        if (saleType == 1) {
            l.debit(server, from, item.id, s.amount);
            l.record(server, from, type, txid, s.amount.negate().toPlainString(), item, null, null);
        } else {
            BigDecimal total = l.cost(s, s.amount);
            l.debit(server, from, pay.id, total);
            l.record(server, from, type, txid, total.negate().toPlainString(), pay, null, null);
        }
        l.orders.put(s.id, s);
        return txid;
    }

    private String tokenCancel(int saleType) {
        Order s = l.order(req(p, "id"), "010");
        if (s.saleType != saleType || !s.seller.equals(from)) {
            throw new Fail("not your order: " + s.id);
        }
        s.status = 2;
        s.cancelDate = now();
        Token item = l.token(server, Long.parseLong(s.asset));
        Token back = saleType == 1 ? item : l.token(server, s.token);
        BigDecimal amount = saleType == 1 ? s.remaining : l.cost(s, s.remaining);
        l.credit(server, from, back.id, amount);
        String type = saleType == 1 ? "mrc010unsell" : "mrc010_unreqsell";
        String txid = l.newTx(type, server, from, from, amount);
        l.record(server, from, type, txid, amount.toPlainString(), back, null, null);
        return txid;
    }

    /** Buys from a sell order (1) or fills a buy request (3), amount defaulting to all that is left. */
    private String tokenTake(int saleType) {
        Order s = l.order(req(p, "id"), "010");
        if (s.saleType != saleType || s.seller.equals(from)) {
            throw new Fail("this order can't be taken by its own maker");
        }
        Token item = l.token(server, Long.parseLong(s.asset));
        Token pay = l.token(server, s.token);
        BigDecimal amount = p.containsKey("amount") ? number(p, "amount", item.decimal) : s.remaining;
        if (amount.compareTo(s.remaining) > 0) {
            throw new Fail("only " + s.remaining.toPlainString() + " left in this order");
        }
        BigDecimal step = new BigDecimal(s.minTradeUnit).movePointLeft(item.decimal);
        if (amount.remainder(step).signum() != 0 && amount.compareTo(s.remaining) != 0) {
            throw new Fail("the amount must be a multiple of " + step.stripTrailingZeros().toPlainString());
        }
        BigDecimal total = l.cost(s, amount);
        String txid = l.newTx("mrc010_buy", server, from, s.seller, amount);
        if (saleType == 1) {
            l.debit(server, from, pay.id, total);
            l.credit(server, s.seller, pay.id, total);
            l.credit(server, from, item.id, amount);
            l.record(server, from, "mrc010_buy", txid, amount.toPlainString(), item, null, null);
            l.record(server, s.seller, "mrc010_recv_sell", txid, total.toPlainString(), pay, null, null);
        } else {
            l.debit(server, from, item.id, amount);
            l.credit(server, s.seller, item.id, amount);
            l.credit(server, from, pay.id, total);
            l.record(server, from, "mrc010_recv_buy", txid, total.toPlainString(), pay, null, null);
            l.record(server, s.seller, "mrc010_recv_item", txid, amount.toPlainString(), item, null, null);
        }
        s.remaining = s.remaining.subtract(amount);
        s.buyer = from;
        if (s.remaining.signum() == 0) {
            s.status = 1;
            s.completeDate = now();
        }
        return txid;
    }

    // ---- MRC400 groups and MRC401 items ----

    private String mrc400(String id) {
        Group g = id == null ? new Group() : l.groups.get(id);
        if (g == null || (id != null && !g.owner.equals(from))) {
            throw new Fail("not your MRC400 group: " + id);
        }
        g.name = req(p, "name");
        g.url = opt(p, "url", "");
        g.imageUrl = opt(p, "imageurl", opt(p, "imageUrl", ""));
        g.category = opt(p, "category", "");
        g.description = opt(p, "description", "");
        g.itemUrl = opt(p, "itemurl", "");
        g.itemImageUrl = opt(p, "itemimageurl", "");
        g.data = opt(p, "data", "");
        g.allowToken = l.token(server, longParam(p, "allowtoken", 0)).id;
        g.socialmedia = jsonParam(p, "socialmedia");
        g.partner = jsonParam(p, "partner");
        String type = id == null ? "mrc400create" : "mrc400update";
        if (id == null) {
            g.id = Words.randomHex(40);
            g.owner = from;
            g.server = server;
            g.timestamp = now();
            l.groups.put(g.id, g);
        }
        lastGroup = g;
        String txid = l.newTx(type, server, from, from, BigDecimal.ZERO);
        g.blockSn = l.blockSn;
        l.record(server, from, type, txid, "0", l.token(server, 0), g.id, null);
        return txid;
    }

    private Item newItem(Group g, String name, String url, String imageUrl) {
        Item i = new Item();
        i.id = Words.randomHex(40);
        i.groupId = g.id;
        i.owner = from;
        i.creator = from;
        i.server = server;
        i.name = name;
        i.url = url;
        i.imageUrl = imageUrl;
        i.timestamp = now();
        i.blockSn = l.blockSn;
        l.items.put(i.id, i);
        return i;
    }

    /** New items of one's own MRC400 group (`mrc400id`): one per `itemdata` entry, else one. */
    private String mrc401Create() {
        Group g = l.groups.get(opt(p, "mrc400id", opt(p, "id", "")));
        if (g == null || !g.owner.equals(from)) {
            throw new Fail("not your MRC400 group");
        }
        // An entry's token and amount are paid by the creator into the item; all are checked first.
        List<JsonObject> list = entries();
        Map<Long, BigDecimal> pays = new HashMap<>();
        for (JsonObject e : list) {
            if (!str(e, "token", "").isEmpty()) {
                Map<String, String> q = new HashMap<>();
                q.put("token", str(e, "token", ""));
                q.put("amount", str(e, "amount", ""));
                Token t = l.token(server, longParam(q, "token", -1));
                pays.merge(t.id, number(q, "amount", t.decimal), BigDecimal::add);
            }
        }
        for (Map.Entry<Long, BigDecimal> e : pays.entrySet()) {
            if (l.balance(server, from, e.getKey()).subtract(l.locked(server, from, e.getKey())).compareTo(e.getValue()) < 0) {
                throw new Fail("insufficient balance of " + l.token(server, e.getKey()).symbol);
            }
        }
        String txid = l.newTx("mrc401create", server, from, from, BigDecimal.ONE);
        for (JsonObject e : list) {
            Item i = newItem(g, str(e, "name", g.name), str(e, "url", g.itemUrl), str(e, "imageUrl", g.itemImageUrl));
            Token t = l.token(server, g.allowToken);
            if (!str(e, "token", "").isEmpty()) {
                t = l.token(server, Long.parseLong(str(e, "token", "")));
                i.token = t.id;
                i.amount = new BigDecimal(str(e, "amount", ""));
                l.debit(server, from, t.id, i.amount);
            }
            l.record(server, from, "mrc401create", txid, "1", t, i.id, null);
        }
        return txid;
    }

    /** A tradeable item with its own group (named after it) when the creator has none. */
    private String mrc401Trade() {
        String name = req(p, "name");
        Group g = null;
        for (Group x : l.groups.values()) {
            if (x.owner.equals(from) && x.server == server && g == null) {
                g = x;
            }
        }
        if (g == null) {
            Map<String, String> q = new HashMap<>(p);
            q.put("imageurl", opt(p, "imageUrl", ""));
            Map<String, String> saved = p;
            p = q;
            mrc400(null);
            p = saved;
            g = lastGroup;
        }
        Item i = newItem(g, name, req(p, "url"), req(p, "imageUrl"));
        i.data = opt(p, "data", "");
        i.information = opt(p, "information", "");
        i.expireDate = longParam(p, "expiredate", 0);
        String txid = l.newTx("mrc401create", server, from, from, BigDecimal.ONE);
        l.record(server, from, "mrc401create", txid, "1", l.token(server, g.allowToken), i.id, null);
        return txid;
    }

    private Item ownedItem(String id) {
        Item i = l.item(id, server);
        if (!i.owner.equals(from)) {
            throw new Fail("not your item: " + id);
        }
        if (l.openOrder(id) != null) {
            throw new Fail("the item is on sale: " + id);
        }
        return i;
    }

    private String mrc401Transfer() {
        Item i = ownedItem(req(p, "id"));
        String to = addressParam(p, "to");
        i.owner = to;
        String txid = l.newTx("mrc401transfer", server, from, to, BigDecimal.ONE);
        Token t = l.token(server, l.groups.get(i.groupId).allowToken);
        l.record(server, from, "mrc401transfer", txid, "-1", t, i.id, null);
        l.record(server, to, "mrc401_recv_item", txid, "1", t, i.id, null);
        return txid;
    }

    private String mrc401Update() {
        Item i = ownedItem(req(p, "id"));
        i.url = req(p, "url");
        i.data = opt(p, "data", i.data);
        i.information = opt(p, "information", i.information);
        String txid = l.newTx("mrc401update", server, from, from, BigDecimal.ZERO);
        l.record(server, from, "mrc401update", txid, "0", l.token(server, 0), i.id, null);
        return txid;
    }

    private String mrc401Melt() {
        Item i = ownedItem(req(p, "id"));
        l.items.remove(i.id);
        if (i.token >= 0) {
            l.credit(server, from, i.token, i.amount);
        }
        String txid = l.newTx("mrc401_melt", server, from, from, BigDecimal.ONE);
        l.record(server, from, "mrc401_melt", txid, "-1", l.token(server, 0), i.id, null);
        return txid;
    }

    /**
     * Puts items on sale (1: the price as `price`, or as `amount` in an itemdata entry) or auction
     * (2: auction_start_price ...); one per `itemdata` entry (with its own platform_*), else `id`.
     * All entries are checked before any is listed.
     */
    private String mrc401List(int saleType) {
        String type = saleType == 1 ? "mrc401sell" : "mrc401auction";
        List<Order> list = new ArrayList<>();
        for (JsonObject e : entries()) {
            Item i = ownedItem(str(e, "id", ""));
            Map<String, String> q = new HashMap<>(p);
            for (Map.Entry<String, JsonElement> f : e.entrySet()) {
                q.put(f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString());
            }
            if (saleType == 1 && !e.has("price") && e.has("amount")) {
                q.put("price", str(e, "amount", ""));
            }
            Token pay = l.token(server, longParam(q, "token", l.groups.get(i.groupId).allowToken));
            Order s = newOrder("401", saleType, i.id, pay, BigDecimal.ONE, q);
            s.id = i.id;
            auctionTerms(s, q, pay, saleType);
            for (Order o : list) {
                if (o.id.equals(s.id)) {
                    throw new Fail("the item is listed twice: " + s.id);
                }
            }
            list.add(s);
        }
        String txid = l.newTx(type, server, from, from, BigDecimal.ONE);
        for (Order s : list) {
            l.orders.put(s.id, s);
            l.record(server, from, type, txid, "-1", l.token(server, s.token), s.asset, null);
        }
        return txid;
    }

    /** Ends the sales (1) or auctions (2) of the items `itemdata` lists (ids or {id}), else of `id`. */
    private String mrc401Cancel(int saleType) {
        List<Order> list = new ArrayList<>();
        for (JsonObject e : entries()) {
            Order s = l.order(str(e, "id", ""), "401");
            if (s.saleType != saleType) {
                throw new Fail((saleType == 1 ? "the item is not on sale: " : "the item is not at auction: ") + s.id);
            }
            if (!s.seller.equals(from) || !s.bidder.isEmpty()) {
                throw new Fail("the order is not yours or already has a bid: " + s.id);
            }
            if (!list.contains(s)) {
                list.add(s);
            }
        }
        String type = saleType == 1 ? "mrc401unsell" : "mrc401unauction";
        String txid = l.newTx(type, server, from, from, BigDecimal.ONE);
        for (Order s : list) {
            s.status = 2;
            s.cancelDate = now();
            l.record(server, from, type, txid, "1", l.token(server, s.token), s.asset, null);
        }
        return txid;
    }

    // ---- MRC402 ----

    private String mrc402Create() {
        Nft n = new Nft();
        n.name = req(p, "name");
        n.decimal = (int) longParam(p, "decimal", 0);
        if (n.name.length() > 64 || n.decimal < 0 || n.decimal > 8) {
            throw new Fail("name must be 1-64 characters and decimal 0-8");
        }
        BigDecimal supply = number(p, "totalSupply", n.decimal);
        n.id = Words.randomHex(40);
        n.server = server;
        n.creator = from;
        n.url = req(p, "url");
        n.imageUrl = req(p, "imageUrl");
        n.data = opt(p, "data", "");
        n.information = opt(p, "information", "");
        n.commission = opt(p, "creatorcommission", "0");
        n.expireDate = longParam(p, "expiredate", 0);
        n.crCountry = opt(p, "copyright_registration_country", "");
        n.crRegistrar = opt(p, "copyright_registrar", "");
        n.crNumber = opt(p, "copyright_registration_number", "");
        n.holder = jsonParam(p, "shareholder");
        n.socialmedia = jsonParam(p, "socialmedia");
        JsonElement reserve = jsonParam(p, "initialreserve");
        if (reserve.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : reserve.getAsJsonObject().entrySet()) {
                Token t = l.token(server, Long.parseLong(e.getKey()));
                n.reserve.put(t.id, new BigDecimal(e.getValue().getAsString()));
            }
        }
        payReserve(n, supply);
        n.totalSupply = supply;
        n.blockSn = l.blockSn;
        l.nfts.put(n.id, n);
        l.nftMove(n, null, from, supply);
        String txid = l.newTx("mrc402create", server, from, from, supply);
        l.record(server, from, "mrc402create", txid, supply.toPlainString(), l.token(server, 0), n.id, null);
        return txid;
    }

    /** The creator pays each reserve token times the amount made. */
    private void payReserve(Nft n, BigDecimal amount) {
        for (Map.Entry<Long, BigDecimal> e : n.reserve.entrySet()) {
            l.debit(server, from, e.getKey(), e.getValue().multiply(amount));
        }
    }

    private String mrc402Mint() {
        Nft n = l.nft(req(p, "id"), server);
        if (!n.creator.equals(from)) {
            throw new Fail("only the creator may mint");
        }
        BigDecimal amount = number(p, "amount", n.decimal);
        payReserve(n, amount);
        n.totalSupply = n.totalSupply.add(amount);
        l.nftMove(n, null, from, amount);
        String txid = l.newTx("mrc402mint", server, from, from, amount);
        l.record(server, from, "mrc402mint", txid, amount.toPlainString(), l.token(server, 0), n.id, memo());
        return txid;
    }

    /** Burn destroys the amount; melt destroys it and pays its reserve back to the holder. */
    private String mrc402Burn(boolean melt) {
        Nft n = l.nft(req(p, "id"), server);
        BigDecimal amount = number(p, "amount", n.decimal);
        l.nftMove(n, from, null, amount);
        if (melt) {
            n.melted = n.melted.add(amount);
            for (Map.Entry<Long, BigDecimal> e : n.reserve.entrySet()) {
                l.credit(server, from, e.getKey(), e.getValue().multiply(amount));
            }
        } else {
            n.totalSupply = n.totalSupply.subtract(amount);
        }
        String type = melt ? "mrc402melt" : "mrc402burn";
        String txid = l.newTx(type, server, from, from, amount);
        l.record(server, from, type, txid, amount.negate().toPlainString(), l.token(server, 0), n.id, memo());
        return txid;
    }

    private String mrc402Transfer() {
        Nft n = l.nft(req(p, "id"), server);
        String to = addressParam(p, "to");
        BigDecimal amount = number(p, "amount", n.decimal);
        l.nftMove(n, from, to, amount);
        String txid = l.newTx("transfer_mrc402", server, from, to, amount);
        JsonObject extra = memo();
        extra.addProperty("tag", opt(p, "tag", ""));
        l.record(server, from, "transfer_mrc402", txid, amount.negate().toPlainString(), l.token(server, 0), n.id, extra);
        l.record(server, to, "receive_mrc402", txid, amount.toPlainString(), l.token(server, 0), n.id, extra);
        return txid;
    }

    private String mrc402Update() {
        Nft n = l.nft(req(p, "id"), server);
        if (!n.creator.equals(from)) {
            throw new Fail("only the creator may update");
        }
        n.url = req(p, "url");
        n.data = opt(p, "data", n.data);
        n.information = opt(p, "information", n.information);
        n.crCountry = opt(p, "copyright_registration_country", n.crCountry);
        n.crRegistrar = opt(p, "copyright_registrar", n.crRegistrar);
        n.crNumber = opt(p, "copyright_registration_number", n.crNumber);
        if (p.containsKey("socialmedia")) {
            n.socialmedia = jsonParam(p, "socialmedia");
        }
        String txid = l.newTx("mrc402update", server, from, from, BigDecimal.ZERO);
        l.record(server, from, "mrc402update", txid, "0", l.token(server, 0), n.id, null);
        return txid;
    }

    /** Escrows `amount` of MRC402 `id` in a sale (price per unit) or an auction (price for the lot). */
    private String mrc402List(int saleType) {
        Nft n = l.nft(req(p, "id"), server);
        Token pay = l.token(server, longParam(p, "token", 0));
        BigDecimal amount = number(p, "amount", n.decimal);
        Order s = newOrder("402", saleType, n.id, pay, amount);
        auctionTerms(s, p, pay, saleType);
        l.nftMove(n, from, null, amount);
        String type = saleType == 1 ? "mrc402sell" : "mrc402auction";
        String txid = orderTx(s, type);
        l.orders.put(s.id, s);
        l.record(server, from, type, txid, amount.negate().toPlainString(), pay, n.id, null);
        return txid;
    }

    private String mrc402Cancel() {
        Order s = l.order(req(p, "id"), "402");
        if (!s.seller.equals(from) || !s.bidder.isEmpty()) {
            throw new Fail("the order is not yours or already has a bid");
        }
        s.status = 2;
        s.cancelDate = now();
        l.nftMove(l.nfts.get(s.asset), null, from, s.remaining);
        String type = s.saleType == 1 ? "mrc402unsell" : "mrc402auctioncancel";
        String txid = l.newTx(type, server, from, from, s.remaining);
        l.record(server, from, type, txid, s.remaining.toPlainString(), l.token(server, s.token), s.asset, null);
        return txid;
    }

    private String mrc402Buy() {
        Order s = l.order(req(p, "id"), "402");
        Nft n = l.nfts.get(s.asset);
        BigDecimal amount = p.containsKey("amount") ? number(p, "amount", n.decimal) : s.remaining;
        return buy(s, amount);
    }

    /** Buys amount from a sale order, or bids the buy-now price of an auction (which ends it). */
    private String buy(Order s, BigDecimal amount) {
        if (s.seller.equals(from)) {
            throw new Fail("you can't buy your own order");
        }
        if (s.saleType == 2) {
            if (s.buyNow.signum() <= 0) {
                throw new Fail("this auction has no buy-now price");
            }
            p.put("amount", s.buyNow.toPlainString());
            return bid(s);
        }
        if (amount.compareTo(s.remaining) > 0) {
            throw new Fail("only " + s.remaining.toPlainString() + " left in this order");
        }
        Token pay = l.token(server, s.token);
        BigDecimal total = amount.multiply(s.price);
        l.debit(server, from, pay.id, total);
        l.credit(server, s.seller, pay.id, total);
        String type = s.kind.equals("401") ? "mrc401_payment" : "mrc402_buy";
        String txid = l.newTx(type, server, from, s.seller, amount);
        if (s.kind.equals("401")) {
            l.items.get(s.asset).owner = from;
        } else {
            l.nftMove(l.nfts.get(s.asset), null, from, amount);
        }
        l.record(server, from, type, txid, total.negate().toPlainString(), pay, s.asset, null);
        l.record(server, s.seller, "receive", txid, total.toPlainString(), pay, s.asset, null);
        s.remaining = s.remaining.subtract(amount);
        s.buyer = from;
        if (s.remaining.signum() == 0) {
            s.status = 1;
            s.completeDate = now();
        }
        return txid;
    }

    /** A bid: at least the start price, then the last bid plus the bidding unit; the last bidder is refunded. */
    private String bid(Order s) {
        if (s.saleType != 2 || s.seller.equals(from)) {
            throw new Fail("not an auction you can bid on");
        }
        Token pay = l.token(server, s.token);
        BigDecimal amount = number(p, "amount", pay.decimal);
        BigDecimal least = s.bidder.isEmpty() ? s.price : s.bid.add(s.bidUnit);
        if (amount.compareTo(least) < 0) {
            throw new Fail("the bid must be at least " + least.toPlainString());
        }
        l.debit(server, from, pay.id, amount);
        String type = s.kind.equals("401") ? "mrc401_bid" : "mrc402_bid";
        String txid = l.newTx(type, server, from, s.seller, amount);
        if (!s.bidder.isEmpty()) {
            l.credit(server, s.bidder, pay.id, s.bid);
            l.record(server, s.bidder, s.kind.equals("401") ? "mrc401_recv_refund" : "mrc402_recv_refund",
                    txid, s.bid.toPlainString(), pay, s.asset, null);
        }
        s.bidder = from;
        s.bid = amount;
        l.record(server, from, type, txid, amount.negate().toPlainString(), pay, s.asset, null);
        if (s.buyNow.signum() > 0 && amount.compareTo(s.buyNow) >= 0) {
            l.finishAuction(s);
        }
        return txid;
    }

    // ---- helpers ----

    private Order newOrder(String kind, int saleType, String asset, Token pay, BigDecimal amount) {
        return newOrder(kind, saleType, asset, pay, amount, p);
    }

    /** An order whose platform_* come from q. */
    private Order newOrder(String kind, int saleType, String asset, Token pay, BigDecimal amount, Map<String, String> q) {
        Order s = new Order();
        s.id = Words.randomHex(40);
        s.kind = kind;
        s.saleType = saleType;
        s.server = server;
        s.seller = from;
        s.asset = asset;
        s.token = pay.id;
        s.amount = amount;
        s.remaining = amount;
        s.regdate = now();
        s.blockSn = l.blockSn;
        s.platformName = opt(q, "platform_name", "");
        s.platformUrl = opt(q, "platform_url", "");
        s.platformAddress = opt(q, "platform_address", "");
        s.platformCommission = opt(q, "platform_commission", "0");
        return s;
    }

    /** The transaction placing an order; the order's id is the first 40 digits of its id. */
    private String orderTx(Order s, String type) {
        String txid = l.newTx(type, server, from, from, s.amount);
        s.id = txid.substring(0, 40);
        l.txs.get(txid).addProperty("order", s.id);
        return txid;
    }

    /** Price (sale) or start price, bidding unit, buy-now price and dates (auction; no end date: no end). */
    private static void auctionTerms(Order s, Map<String, String> q, Token pay, int saleType) {
        if (saleType == 1) {
            s.price = number(q, "price", pay.decimal);
            return;
        }
        s.price = number(q, "auction_start_price", pay.decimal);
        s.bidUnit = number(q, "auction_bidding_unit", pay.decimal);
        s.buyNow = q.containsKey("auction_buynow_price") && !opt(q, "auction_buynow_price", "").isEmpty()
                ? number(q, "auction_buynow_price", pay.decimal) : BigDecimal.ZERO;
        s.startDate = longParam(q, "auction_start_date", now());
        s.endDate = longParam(q, "auction_end_date", 0);
        if (s.endDate != 0 && s.endDate <= now()) {
            throw new Fail("the auction must end in the future");
        }
    }

    private JsonObject memo() {
        JsonObject o = new JsonObject();
        o.addProperty("memo", opt(p, "memo", ""));
        return o;
    }

    /** The JSON array `itemdata` as objects (a bare value stands for {"id": value}), or one object holding `id` when it is absent. */
    private List<JsonObject> entries() {
        List<JsonObject> list = new ArrayList<>();
        JsonElement data = jsonParam(p, "itemdata");
        if (data.isJsonArray()) {
            for (JsonElement e : (JsonArray) data) {
                if (e.isJsonObject()) {
                    list.add(e.getAsJsonObject());
                } else if (e.isJsonPrimitive()) {
                    JsonObject one = new JsonObject();
                    one.add("id", e);
                    list.add(one);
                }
            }
        }
        if (list.isEmpty()) {
            JsonObject one = new JsonObject();
            one.addProperty("id", opt(p, "id", ""));
            list.add(one);
        }
        return list;
    }

    private static String str(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }
}
