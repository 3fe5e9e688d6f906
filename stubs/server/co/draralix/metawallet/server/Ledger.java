// Stand-in for the app's backend (not the real service): the in-memory ledger behind the
// stand-in HTTPS server. Every request reads or changes it; nothing is stored on disk.
package co.draralix.metawallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Devices, users (a 12-word phrase and its wallets), token balances with decimals, history,
 * MRC400 groups, MRC401 items, MRC402 tokens and DEX orders. A failed check throws Fail, whose
 * message the server sends with a result other than SUCCESS.
 */
final class Ledger {

    static final int MAIN = 1;
    static final int TEST = 5;
    static final BigDecimal GRANT = new BigDecimal("1000");
    static final BigDecimal MTC_USD = new BigDecimal("0.25");

    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static final class Device {
        String uuid, token, hash;
        User user;
        int telegram;
        String telegramCode = Words.randomHex(16);
    }

    static final class User {
        String phrase;
        final List<Account> accounts = new ArrayList<>();
        /** Wallets of other phrases imported into this user's devices (by phrase or private key). */
        final List<Account> imported = new ArrayList<>();
        final Map<String, JsonObject> book = new LinkedHashMap<>();
    }

    static final class Account {
        String address, name;
        int server, index, sort;
        long timestamp;
        boolean deleted;
        User user;
    }

    static final class Token {
        long id;
        int server, decimal;
        String name, symbol, image, owner, url = "", information = "", category = "";
        BigDecimal totalSupply = BigDecimal.ZERO;
    }

    /** An MRC400 group of MRC401 items. */
    static final class Group {
        String id, owner, name, url, imageUrl, category, description, itemUrl, itemImageUrl, data;
        long allowToken, blockSn, timestamp;
        int server;
        JsonElement socialmedia, partner;
    }

    /**
     * An MRC401 item: one owner, optionally on sale or at auction (its order has the item's id).
     * An item created with a token and amount holds that amount, paid by its creator; a melt pays
     * it to the owner.
     */
    static final class Item {
        String id, groupId, owner, creator, name, url, imageUrl, data = "", information = "";
        long blockSn, timestamp, expireDate, token = -1;
        BigDecimal amount = BigDecimal.ZERO;
        int server;
    }

    /** An MRC402 token: a fungible item with reserve tokens paid per unit at creation and mint. */
    static final class Nft {
        String id, creator, name, url, imageUrl, data, information, commission;
        String crCountry, crRegistrar, crNumber;
        int server, decimal;
        long blockSn, expireDate;
        BigDecimal totalSupply = BigDecimal.ZERO, melted = BigDecimal.ZERO;
        final Map<Long, BigDecimal> reserve = new LinkedHashMap<>();
        JsonElement holder, socialmedia;
    }

    /** A DEX order: kind "010" (token), "401" (item) or "402" (MRC402); saleType 1 sell, 2 auction, 3 buy request. */
    static final class Order {
        String id, kind, seller, asset, buyer = "", bidder = "";
        int server, saleType, status;
        long token, regdate, startDate, endDate, completeDate, cancelDate, blockSn, minTradeUnit = 1;
        BigDecimal amount, remaining, price, bid = BigDecimal.ZERO, bidUnit = BigDecimal.ZERO, buyNow = BigDecimal.ZERO;
        String platformName = "", platformUrl = "", platformAddress = "", platformCommission = "0";
    }

    static final class Lock {
        BigDecimal amount;
        long unlockDate;
    }

    final Map<String, Device> devices = new HashMap<>();
    final Map<String, User> users = new HashMap<>();
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Token> tokens = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Item> items = new LinkedHashMap<>();
    final Map<String, Nft> nfts = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, BigDecimal> balances = new HashMap<>();
    final Map<String, List<Lock>> locks = new HashMap<>();
    final Map<String, List<JsonObject>> history = new HashMap<>();
    final Map<String, JsonObject> txs = new HashMap<>();
    final List<JsonObject> notices = new ArrayList<>();
    final String genesis = Words.address("genesis", MAIN, 0);
    long blockSn = 1;

    Ledger() {
        for (int server : new int[] {MAIN, TEST}) {
            Token mtc = new Token();
            mtc.server = server;
            mtc.name = "MetaCoin";
            mtc.symbol = "MTC";
            mtc.decimal = 18;
            mtc.owner = genesis;
            mtc.image = "https://dapp.example/img/MTC.png";
            mtc.totalSupply = new BigDecimal("1000000000");
            tokens.put(server + "|0", mtc);
            balances.put(server + "|" + genesis + "|0", mtc.totalSupply);
        }
        long now = now();
        JsonObject notice = new JsonObject();
        put(notice, "sn", 1, "start_date", now - 60, "end_date", now + 30L * 86400);
        put(notice, "image_url", "https://notices.example/img/notice1.png");
        put(notice, "link_url", "https://notices.example/notice/1", "title", "Welcome to the test network");
        notices.add(notice);
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Adds key/value pairs to a JSON object (numbers, strings, booleans, JSON, or null). */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? com.google.gson.JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new com.google.gson.JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new com.google.gson.JsonPrimitive((Boolean) v) : new com.google.gson.JsonPrimitive(v.toString()));
        }
        return o;
    }

    // ---- parameters ----

    static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail("missing field: " + key);
        }
        return v.trim();
    }

    static String opt(Map<String, String> p, String key, String def) {
        String v = p.get(key);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    /** The network of a server value as the app may send it: 1/2/MainNet are main, 5/3/TestNet are test. */
    static int server(String v) {
        switch (v == null ? "" : v.trim().toLowerCase()) {
            case "1": case "2": case "main": case "mainnet":
                return MAIN;
            case "5": case "3": case "test": case "testnet":
                return TEST;
            default:
                throw new Fail("invalid server: " + v);
        }
    }

    static int server(Map<String, String> p) {
        String v = p.containsKey("server") ? p.get("server") : p.get("PLAINTEXT_server");
        if (v == null || v.trim().isEmpty()) {
            throw new Fail("missing field: server");
        }
        return server(v);
    }

    static BigDecimal number(Map<String, String> p, String key, int decimals) {
        BigDecimal n;
        try {
            n = new BigDecimal(req(p, key));
        } catch (NumberFormatException e) {
            throw new Fail("not a number: " + key);
        }
        if (n.signum() <= 0) {
            throw new Fail(key + " must be greater than 0");
        }
        if (n.stripTrailingZeros().scale() > decimals) {
            throw new Fail(key + " has more than " + decimals + " decimals");
        }
        return n;
    }

    static String addressParam(Map<String, String> p, String key) {
        String a = req(p, key);
        if (!Words.isAddress(a)) {
            throw new Fail("invalid address: " + key);
        }
        return a;
    }

    static long longParam(Map<String, String> p, String key, long def) {
        try {
            return Long.parseLong(opt(p, key, "" + def));
        } catch (NumberFormatException e) {
            throw new Fail("not a number: " + key);
        }
    }

    static JsonElement jsonParam(Map<String, String> p, String key) {
        String v = opt(p, key, "");
        if (v.isEmpty()) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(v);
        } catch (Exception e) {
            throw new Fail("invalid JSON: " + key);
        }
    }

    // ---- devices, users, wallets ----

    Device register(Map<String, String> p) {
        req(p, "device");
        req(p, "key");
        Device d = devices.get(opt(p, "uuid", ""));
        if (d == null) {
            d = new Device();
            d.uuid = java.util.UUID.randomUUID().toString();
            d.hash = Words.randomHex(64);
            devices.put(d.uuid, d);
        }
        d.token = Words.randomHex(32);
        return d;
    }

    /** The device whose AppUUID, AppTOKEN and AppHASH headers these are. */
    Device device(String uuid, String token, String hash) {
        Device d = uuid == null ? null : devices.get(uuid);
        if (d == null || !d.token.equals(token) || !d.hash.equals(hash)) {
            throw new Fail("device not registered");
        }
        return d;
    }

    static User user(Device d) {
        if (d.user == null) {
            throw new Fail("no wallet on this device");
        }
        return d.user;
    }

    static void checkPasswd(Map<String, String> p) {
        String pw = req(p, "passwd");
        if (!pw.matches("[0-9]{6}")) {
            throw new Fail("the password must be 6 digits");
        }
        if (!pw.equals(req(p, "passwdCheck"))) {
            throw new Fail("the passwords do not match");
        }
    }

    String[] createUser(Device d, Map<String, String> p) {
        checkPasswd(p);
        String[] words;
        do {
            words = Words.newPhrase();
        } while (users.containsKey(String.join(" ", words)));
        d.user = userOf(String.join(" ", words));
        return words;
    }

    static String[] checkPhrase(Map<String, String> p) {
        String[] words = Words.parse(req(p, "key"));
        if (words == null) {
            throw new Fail("the recovery phrase is not 12 known words");
        }
        return words;
    }

    void restoreUser(Device d, Map<String, String> p) {
        String[] words = checkPhrase(p);
        checkPasswd(p);
        d.user = userOf(String.join(" ", words));
    }

    /** The user of a phrase; a new one gets a first wallet on each network. */
    private User userOf(String phrase) {
        User u = users.get(phrase);
        if (u == null) {
            u = new User();
            u.phrase = phrase;
            users.put(phrase, u);
            addAccount(u, MAIN);
            addAccount(u, TEST);
        }
        return u;
    }

    /** A new wallet: the next derived address on that network, granted GRANT MTC from the genesis address. */
    Account addAccount(User u, int server) {
        int index = 0;
        for (Account a : u.accounts) {
            if (a.server == server) {
                index++;
            }
        }
        if (index >= 10) {
            throw new Fail("at most 10 wallets per network");
        }
        Account a = new Account();
        a.user = u;
        a.server = server;
        a.index = index;
        a.sort = index;
        a.address = Words.address(u.phrase, server, index);
        a.name = "Wallet " + (index + 1);
        a.timestamp = now();
        u.accounts.add(a);
        accounts.put(a.address, a);
        String txid = newTx("NewWallet", server, a.address, a.address, BigDecimal.ZERO);
        record(server, a.address, "NewWallet", txid, "0", token(server, 0), null, null);
        move(server, genesis, a.address, 0, GRANT, 0, txid, "", "");
        return a;
    }

    /** Whether a user holds a wallet: one of its own not removed, or one it imported. */
    static boolean holds(User u, Account a) {
        return a != null && (a.user == u ? !a.deleted : u.imported.contains(a));
    }

    /**
     * Imports into the device's user the wallets a key names on a network: a 12-word phrase known
     * here gives all its wallets there, a private key issued by /v4/wallet/export gives its wallet.
     * Wallets the user already holds are skipped; nothing new to import fails.
     */
    List<Account> importWallets(Device d, int server, String key) {
        User u = user(d);
        List<Account> found = new ArrayList<>();
        String[] words = Words.parse(key);
        if (words != null) {
            User owner = users.get(String.join(" ", words));
            if (owner == null) {
                throw new Fail("no wallet was made with this recovery phrase");
            }
            for (Account a : owner.accounts) {
                if (a.server == server) {
                    found.add(a);
                }
            }
        } else {
            String hex = key.trim().toLowerCase();
            for (Account a : accounts.values()) {
                if (hex.matches("[0-9a-f]{64}") && Words.privateKey(a.user.phrase, a.server, a.index).equals(hex)) {
                    if (a.server != server) {
                        throw new Fail("the private key is of a wallet on the other network");
                    }
                    found.add(a);
                }
            }
            if (found.isEmpty()) {
                throw new Fail("not a recovery phrase or private key of a wallet here");
            }
        }
        List<Account> added = new ArrayList<>();
        for (Account a : found) {
            if (!holds(u, a)) {
                if (a.user == u) {
                    a.deleted = false;
                } else {
                    u.imported.add(a);
                }
                added.add(a);
            }
        }
        if (added.isEmpty()) {
            throw new Fail("the wallet is already on this device");
        }
        return added;
    }

    /** Removes a wallet from the device's user: its own is marked removed, an imported one dropped. */
    void removeWallet(Device d, Account a) {
        if (a.user == user(d)) {
            a.deleted = true;
        } else {
            user(d).imported.remove(a);
        }
    }

    /** The caller's own, not removed wallet on that network. */
    Account own(Device d, int server, String address) {
        Account a = accounts.get(address);
        if (!holds(user(d), a)) {
            throw new Fail("not a wallet of this device: " + address);
        }
        if (a.server != server) {
            throw new Fail("the wallet is not on this network");
        }
        return a;
    }

    Account ownAny(Device d, String address) {
        Account a = accounts.get(address);
        if (!holds(user(d), a)) {
            throw new Fail("not a wallet of this device: " + address);
        }
        return a;
    }

    // ---- tokens and balances ----

    Token token(int server, long id) {
        Token t = tokens.get(server + "|" + id);
        if (t == null) {
            throw new Fail("unknown token: " + id);
        }
        return t;
    }

    BigDecimal balance(int server, String address, long token) {
        return balances.getOrDefault(server + "|" + address + "|" + token, BigDecimal.ZERO);
    }

    BigDecimal locked(int server, String address, long token) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Lock l : locks.getOrDefault(server + "|" + address + "|" + token, new ArrayList<>())) {
            if (l.unlockDate > now()) {
                sum = sum.add(l.amount);
            }
        }
        return sum;
    }

    void debit(int server, String address, long token, BigDecimal amount) {
        BigDecimal free = balance(server, address, token).subtract(locked(server, address, token));
        if (free.compareTo(amount) < 0) {
            throw new Fail("insufficient balance of " + token(server, token).symbol);
        }
        balances.put(server + "|" + address + "|" + token, balance(server, address, token).subtract(amount));
    }

    void credit(int server, String address, long token, BigDecimal amount) {
        balances.put(server + "|" + address + "|" + token, balance(server, address, token).add(amount));
    }

    /** Moves amount of a token and records a "transfer" row for the sender and a "receive" row for the recipient. */
    void move(int server, String from, String to, long token, BigDecimal amount, long unlockDate,
              String txid, String tag, String memo) {
        Token t = token(server, token);
        debit(server, from, token, amount);
        credit(server, to, token, amount);
        if (unlockDate > now()) {
            Lock l = new Lock();
            l.amount = amount;
            l.unlockDate = unlockDate;
            locks.computeIfAbsent(server + "|" + to + "|" + token, k -> new ArrayList<>()).add(l);
        }
        JsonObject extra = new JsonObject();
        put(extra, "tag", tag, "memo", memo, "isLock", unlockDate > now() ? unlockDate : 0);
        record(server, from, "transfer", txid, amount.negate().toPlainString(), t, null, extra);
        record(server, to, "receive", txid, amount.toPlainString(), t, null, extra);
    }

    // ---- history ----

    String newTx(String type, int server, String from, String to, BigDecimal amount) {
        String txid = Words.randomHex(64);
        JsonObject tx = new JsonObject();
        put(tx, "txid", txid, "type", type, "server", server, "from", from, "to", to);
        put(tx, "amount", amount.toPlainString(), "timestamp", now(), "blockSn", blockSn++);
        txs.put(txid, tx);
        return txid;
    }

    /** One history row of an address (newest first), in the shape the app's TransferHistory reads. */
    void record(int server, String address, String type, String txid, String amount, Token t, String itemId, JsonObject extra) {
        JsonObject row = new JsonObject();
        put(row, "type", type, "txid", txid, "code", 0, "isLock", 0, "amount", amount);
        put(row, "link", (server == MAIN ? "https://explorer.example" : "https://testnet.explorer.example") + "/tx/" + txid);
        put(row, "timestamp", now(), "token", t.id, "name", t.name, "symbol", t.symbol, "decimal", t.decimal);
        put(row, "image", t.image, "tag", "", "memo", "");
        if (itemId != null) {
            row.addProperty("item_id", itemId);
            if (nfts.containsKey(itemId)) {
                row.add("mrc402", nftView(nfts.get(itemId)));
            }
        }
        if (extra != null) {
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
                row.add(e.getKey(), e.getValue());
            }
        }
        history.computeIfAbsent(server + "|" + address, k -> new ArrayList<>()).add(0, row);
    }

    // ---- views (JSON as the app reads it) ----

    static JsonObject tokenView(Token t) {
        JsonObject o = new JsonObject();
        put(o, "id", t.id, "server", t.server, "name", t.name, "symbol", t.symbol, "decimal", t.decimal);
        put(o, "image", t.image, "owner", t.owner, "totalSupply", t.totalSupply.toPlainString());
        put(o, "url", t.url, "information", t.information, "category", t.category);
        return o;
    }

    JsonArray holdings(int server, String address) {
        JsonArray list = new JsonArray();
        for (Token t : tokens.values()) {
            String key = server + "|" + address + "|" + t.id;
            if (t.server != server || !(balances.containsKey(key) || t.id == 0)) {
                continue;
            }
            JsonObject o = tokenView(t);
            put(o, "amount", balance(server, address, t.id).toPlainString());
            put(o, "lock_amount", locked(server, address, t.id).toPlainString());
            JsonArray lockList = new JsonArray();
            for (Lock l : locks.getOrDefault(key, new ArrayList<>())) {
                if (l.unlockDate > now()) {
                    JsonObject lo = new JsonObject();
                    put(lo, "amount", l.amount.toPlainString(), "unlockDate", l.unlockDate);
                    lockList.add(lo);
                }
            }
            o.add("lock_list", lockList);
            list.add(o);
        }
        return list;
    }

    JsonObject accountView(Account a) {
        JsonObject o = new JsonObject();
        put(o, "address", a.address, "sort", a.sort, "server", a.server, "name", a.name);
        put(o, "timestamp", a.timestamp);
        o.add("tokenItems", holdings(a.server, a.address));
        return o;
    }

    JsonArray accountList(Device d) {
        JsonArray list = new JsonArray();
        for (Account a : user(d).accounts) {
            if (!a.deleted) {
                list.add(accountView(a));
            }
        }
        for (Account a : user(d).imported) {
            list.add(accountView(a));
        }
        return list;
    }

    /** The account detail: name, holdings, history; the caller encrypts the address book. */
    JsonObject accountDetail(Account a) {
        JsonObject o = accountView(a);
        JsonArray rows = new JsonArray();
        for (JsonObject row : history.getOrDefault(a.server + "|" + a.address, new ArrayList<>())) {
            if (rows.size() < 200) {
                rows.add(row);
            }
        }
        o.add("txItems", rows);
        return o;
    }

    JsonArray addressBook(User u, int server) {
        JsonArray list = new JsonArray();
        for (JsonObject c : u.book.values()) {
            if (c.get("server").getAsInt() == server) {
                list.add(c);
            }
        }
        return list;
    }

    JsonObject nftView(Nft n) {
        JsonObject o = new JsonObject();
        put(o, "sn", n.blockSn, "blockSn", n.blockSn, "id", n.id, "server", n.server, "creator", n.creator);
        put(o, "name", n.name, "url", n.url, "imageUrl", n.imageUrl, "decimal", n.decimal);
        put(o, "commission", n.commission, "expireDate", n.expireDate);
        put(o, "totalSupply", n.totalSupply.toPlainString(), "meltedAmount", n.melted.toPlainString());
        put(o, "data", n.data, "information", n.information, "copyrightCountry", n.crCountry);
        put(o, "copyrightRegistrar", n.crRegistrar, "copyrightNumber", n.crNumber);
        JsonArray reserve = new JsonArray();
        for (Map.Entry<Long, BigDecimal> e : n.reserve.entrySet()) {
            JsonObject r = tokenView(token(n.server, e.getKey()));
            r.addProperty("amount", e.getValue().toPlainString());
            reserve.add(r);
        }
        o.add("reserve", reserve);
        o.add("tokenInfo", reserve);
        o.add("holder", n.holder);
        o.add("socialmedia", n.socialmedia);
        return o;
    }

    JsonObject groupView(Group g, String address) {
        JsonObject o = new JsonObject();
        put(o, "id", g.id, "sn", g.blockSn, "server", g.server, "blockSn", g.blockSn, "owner", g.owner);
        put(o, "creator", g.owner);
        o.add("token", tokenView(token(g.server, g.allowToken)));
        put(o, "name", g.name, "category", g.category, "description", g.description, "url", g.url);
        put(o, "imageUrl", g.imageUrl, "itemUrl", g.itemUrl, "itemImageUrl", g.itemImageUrl, "data", g.data);
        put(o, "timestamp", g.timestamp);
        o.add("socialmedia", g.socialmedia);
        o.add("partner", g.partner);
        int count = 0;
        for (Item i : items.values()) {
            if (i.groupId.equals(g.id) && (address == null || i.owner.equals(address))) {
                count++;
            }
        }
        o.addProperty("count", count);
        return o;
    }

    /** An MRC401 item as the app's SaleItem reads it (nft/item list). */
    JsonObject itemView(Item i) {
        Group g = groups.get(i.groupId);
        JsonObject o = new JsonObject();
        put(o, "id", i.id, "mrc401Id", i.id, "owner", i.owner, "groupId", i.groupId, "mrc400Id", i.groupId);
        put(o, "blockSn", i.blockSn, "serverId", i.server);
        o.add("token", tokenView(token(i.server, g.allowToken)));
        put(o, "transferable", "1", "name", i.name, "url", i.url, "imageUrl", i.imageUrl, "amount", "1");
        put(o, "sellFee", "0", "meltFee", "0", "timestamp", i.timestamp);
        Order s = openOrder(i.id);
        o.addProperty("saleType", s == null ? 0 : s.saleType);
        if (s != null) {
            JsonObject sale = new JsonObject();
            sale.add("token", tokenView(token(i.server, s.token)));
            put(sale, "amount", s.price.toPlainString(), "bidAmount", s.bid.toPlainString());
            put(sale, "startAmount", s.price.toPlainString(), "maxAmount", s.buyNow.toPlainString());
            put(sale, "endTimestamp", s.endDate);
            o.add("sale", sale);
        }
        return o;
    }

    /** An MRC401 item as the app's pojoMRC401 reads it (v4/app/mrc401 lookup). */
    JsonObject itemPojo(Item i) {
        Group g = groups.get(i.groupId);
        Order s = openOrder(i.id);
        JsonObject o = new JsonObject();
        put(o, "sn", i.blockSn, "id", i.id, "creator", i.creator, "owner", i.owner, "blockSn", i.blockSn);
        long token = i.token >= 0 ? i.token : g.allowToken;
        put(o, "timestamp", i.timestamp, "token", token, "amount", i.token >= 0 ? i.amount.toPlainString() : "1", "url", i.url);
        put(o, "imageUrl", i.imageUrl, "mrc400Id", i.groupId, "groupId", i.groupId, "server", i.server);
        put(o, "meltFee", "0", "sellFee", "0", "transferable", "1", "saleType", s == null ? 0 : s.saleType);
        if (s != null) {
            put(o, "saleToken", s.token, "saleAmount", s.price.toPlainString(), "saleFeeAmount", "0");
            put(o, "platformName", s.platformName, "platformUrl", s.platformUrl);
            put(o, "platformAddress", s.platformAddress, "platformCommissionRate", s.platformCommission);
            put(o, "aucToken", s.token, "aucAmount", s.price.toPlainString());
            put(o, "aucStartAmount", s.price.toPlainString(), "aucBidAmount", s.bid.toPlainString());
            put(o, "aucBuyAmount", s.buyNow.toPlainString(), "aucTimestamp", s.endDate);
            put(o, "startDate", s.startDate, "endDate", s.endDate);
        }
        JsonObject info = new JsonObject();
        info.add("" + g.allowToken, tokenView(token(i.server, g.allowToken)));
        info.add("" + token, tokenView(token(i.server, token)));
        o.add("tokenInfo", info);
        o.add("shareholder", new JsonObject());
        o.add("holder", new JsonObject());
        return o;
    }

    /** A DEX order as pojoDEX010/401/402 and AuctionSale read it. */
    JsonObject orderView(Order s) {
        JsonObject o = new JsonObject();
        put(o, "id", s.id, "seller", s.seller, "buyer", s.buyer, "bidder", s.bidder);
        // sellAmount and buyAmount are both the amount already traded (the app shows amount − sellAmount as left).
        put(o, "amount", s.amount.toPlainString(), "sellAmount", s.amount.subtract(s.remaining).toPlainString());
        put(o, "buyAmount", s.amount.subtract(s.remaining).toPlainString());
        put(o, "saleAmount", s.price.toPlainString(), "feeAmount", "0");
        put(o, "startAmount", s.price.toPlainString(), "bidAmount", s.bid.toPlainString());
        put(o, "buynowAmount", s.buyNow.toPlainString(), "biddingUnit", s.bidUnit.toPlainString());
        put(o, "status", s.status, "type", s.saleType, "saleType", s.saleType, "regdate", s.regdate);
        put(o, "updateDate", s.regdate, "startDate", s.startDate, "endDate", s.endDate);
        put(o, "completeDate", s.completeDate, "cancelDate", s.cancelDate, "calcenDate", s.cancelDate);
        put(o, "blockSn", s.blockSn, "server", s.server, "platformName", s.platformName);
        put(o, "platformUrl", s.platformUrl, "platformAddress", s.platformAddress);
        put(o, "platformCommissionRate", s.platformCommission, "min_trade_unit", "" + s.minTradeUnit);
        put(o, "calcTotalPrice", cost(s, s.remaining).toPlainString(), "token", s.token);
        o.add("mrc010", tokenView(token(s.server, s.token)));
        if (s.kind.equals("010")) {
            o.add("mrc010Item", tokenView(token(s.server, Long.parseLong(s.asset))));
        } else if (s.kind.equals("401")) {
            o.addProperty("mrc401Id", s.asset);
            o.add("mrc401", itemPojo(items.get(s.asset)));
        } else {
            o.addProperty("mrc402Id", s.asset);
            o.add("mrc402", nftView(nfts.get(s.asset)));
        }
        return o;
    }

    /**
     * The price of one whole unit of an order's asset. An MRC010 order's price is that of
     * min_trade_unit smallest units of the token (as the app's sell deep link takes it), so one
     * token costs price × 10^decimal / min_trade_unit; the others are priced per unit.
     */
    BigDecimal unitPrice(Order s) {
        if (!s.kind.equals("010")) {
            return s.price;
        }
        int decimal = token(s.server, Long.parseLong(s.asset)).decimal;
        return s.price.movePointRight(decimal).divide(new BigDecimal(s.minTradeUnit));
    }

    /** What amount of an order's asset costs, cut to the payment token's decimals. */
    BigDecimal cost(Order s, BigDecimal amount) {
        return unitPrice(s).multiply(amount).setScale(token(s.server, s.token).decimal, java.math.RoundingMode.FLOOR)
                .stripTrailingZeros();
    }

    Order openOrder(String id) {
        Order o = orders.get(id);
        return o != null && o.status == 0 ? o : null;
    }

    Order order(String id, String kind) {
        Order o = openOrder(id);
        if (o == null || !o.kind.equals(kind)) {
            throw new Fail("no open order: " + id);
        }
        return o;
    }

    Item item(String id, int server) {
        Item i = items.get(id);
        if (i == null || i.server != server) {
            throw new Fail("unknown MRC401 item: " + id);
        }
        return i;
    }

    Nft nft(String id, int server) {
        Nft n = nfts.get(id);
        if (n == null || n.server != server) {
            throw new Fail("unknown MRC402 token: " + id);
        }
        return n;
    }

    BigDecimal nftBalance(Nft n, String address) {
        return balances.getOrDefault(n.server + "|" + address + "|" + n.id, BigDecimal.ZERO);
    }

    void nftMove(Nft n, String from, String to, BigDecimal amount) {
        if (from != null) {
            if (nftBalance(n, from).compareTo(amount) < 0) {
                throw new Fail("insufficient balance of " + n.name);
            }
            balances.put(n.server + "|" + from + "|" + n.id, nftBalance(n, from).subtract(amount));
        }
        if (to != null) {
            balances.put(n.server + "|" + to + "|" + n.id, nftBalance(n, to).add(amount));
        }
    }

    /** Ends auctions past their end date: the highest bid wins, else the asset goes back. */
    void settle() {
        for (Order s : new ArrayList<>(orders.values())) {
            if (s.status == 0 && s.saleType == 2 && s.endDate > 0 && s.endDate < now()) {
                finishAuction(s);
            }
        }
    }

    String finishAuction(Order s) {
        String txid = newTx("auction", s.server, s.seller, s.bidder, s.bid);
        Token pay = token(s.server, s.token);
        if (s.bidder.isEmpty()) {
            s.status = 2;
            s.cancelDate = now();
            giveAsset(s, s.seller, txid, s.kind.equals("401") ? "mrc401unauction" : "mrc402auctioncancel");
            return txid;
        }
        s.status = 1;
        s.buyer = s.bidder;
        s.completeDate = now();
        s.remaining = BigDecimal.ZERO;
        credit(s.server, s.seller, s.token, s.bid);
        record(s.server, s.seller, "receive", txid, s.bid.toPlainString(), pay, s.asset, null);
        giveAsset(s, s.bidder, txid, s.kind.equals("401") ? "mrc401_recv_auction" : "mrc402auctionwin");
        return txid;
    }

    /** Hands an escrowed item or MRC402 amount of an order to an address. */
    void giveAsset(Order s, String to, String txid, String type) {
        Token pay = token(s.server, s.token);
        if (s.kind.equals("401")) {
            items.get(s.asset).owner = to;
            record(s.server, to, type, txid, "1", pay, s.asset, null);
        } else {
            Nft n = nfts.get(s.asset);
            nftMove(n, null, to, s.amount);
            record(s.server, to, type, txid, s.amount.toPlainString(), pay, n.id, null);
        }
    }
}
