// Stand-in for the app's backend (not the real service): a small HTTPS server that answers every
// URL the app calls, on all its made-up host names, from the in-memory Ledger.
package co.draralix.metawallet.server;

import co.draralix.metawallet.server.Ledger.Account;
import co.draralix.metawallet.server.Ledger.Device;
import co.draralix.metawallet.server.Ledger.Fail;
import co.draralix.metawallet.server.Ledger.Group;
import co.draralix.metawallet.server.Ledger.Item;
import co.draralix.metawallet.server.Ledger.Nft;
import co.draralix.metawallet.server.Ledger.Order;
import co.draralix.metawallet.server.Ledger.Token;

import static co.draralix.metawallet.server.Ledger.put;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Routes by path (the host does not matter). Replies are the app's envelope
 * {"result": "SUCCESS" | "FAIL", "message", "data"}; where the app decrypts with the AppHASH key,
 * data is Base64(IV ‖ HMAC-SHA256 ‖ AES-256-CBC ciphertext) under the lowercase hex MD5 of the
 * device's AppHASH; device registration under that of its "key" parameter, a new or restored
 * wallet under that of its "passwd". Requests other than device registration and public lookups carry the headers
 * AppUUID, AppTOKEN and AppHASH.
 */
public final class StandInServer {

    private static final String[] FIATS = {"USD", "KRW", "JPY"};
    private static final String[] FIAT_SIGNS = {"$", "\u20a9", "\u00a5"};
    private static final BigDecimal[] FIAT_RATES = {BigDecimal.ONE, new BigDecimal("1350"), new BigDecimal("150")};

    private final Ledger ledger = new Ledger();
    private final Protocol protocol = new Protocol(ledger);
    private final Map<String, Map<String, String>> dappPosts = new HashMap<>();

    private StandInServer() {
    }

    /** Starts the server on 127.0.0.1:port (or -Dstandin.bind) with the certificate of src/test/resources/tls/server.p12. */
    public static HttpsServer start(int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = StandInServer.class.getResourceAsStream("/tls/server.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        // Under Robolectric Conscrypt may be the first provider; the JDK's TLS can't run beside it,
        // so its own TLS serves then. Otherwise the JDK's.
        java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
        SSLContext ssl = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress(System.getProperty("standin.bind", "127.0.0.1"), port), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        StandInServer handler = new StandInServer();
        s.createContext("/", handler::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        start(port);
        System.out.println("stand-in backend (HTTPS) on " + System.getProperty("standin.bind", "127.0.0.1") + ":" + port);
    }

    private void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = params(ex);
            if (path.startsWith("/img/") || path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("/dapp/")) {
                // A calling dApp's own server: a deep link's parameter URL answers its query as one
                // JSON object; a callback URL keeps the fields last posted to it for a later GET.
                JsonObject o = new JsonObject();
                synchronized (dappPosts) {
                    if (method.equals("POST")) {
                        dappPosts.put(path, params);
                    }
                    dappPosts.getOrDefault(path, params).forEach(o::addProperty);
                }
                send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!path.startsWith("/v1/") && !path.startsWith("/v4/")) {
                send(ex, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            synchronized (ledger) {
                ledger.settle();
                try {
                    reply = route(ex, method, path, params);
                } catch (Fail f) {
                    reply = envelope(false, f.getMessage(), null);
                }
            }
            send(ex, reply.has("status") ? reply.remove("status").getAsInt() : 200,
                    "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject reply = envelope(false, "server error: " + e, null);
            try {
                send(ex, 500, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    private JsonObject route(HttpExchange ex, String method, String path, Map<String, String> p) {
        String[] seg = path.split("/", -1);
        // public: notices, prices, registration, the store list and the item lookups
        if (path.equals("/v1/walletnotice/api/popup")) {
            JsonArray list = new JsonArray();
            ledger.notices.forEach(list::add);
            return envelope(true, "", list);
        }
        if (path.equals("/v4/app/marketcapV2")) {
            return envelope(true, "", prices());
        }
        if (path.equals("/v4/device/app") && method.equals("POST")) {
            Device d = ledger.register(p);
            JsonObject data = new JsonObject();
            put(data, "uuid", d.uuid, "token", d.token, "hash", d.hash);
            return encrypted(p.get("key"), data);
        }
        if (path.startsWith("/v4/app/store/")) {
            return envelope(true, "", store());
        }
        if (seg.length == 6 && seg[2].equals("app")) {
            return envelope(true, "", lookup(seg[3], Ledger.server(seg[4]), seg[5]));
        }
        if (path.startsWith("/v4/dex/mrc402/")) {
            int server = Ledger.server(seg[4]);
            long latest = Ledger.longParam(p, "latestSn", 0);
            JsonArray list = new JsonArray();
            for (Order s : ledger.orders.values()) {
                if (s.kind.equals("402") && s.server == server && s.status == 0 && s.blockSn > latest) {
                    list.add(ledger.orderView(s));
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", list);
            return envelope(true, "", data);
        }
        if (path.startsWith("/v4/bot/start/")) {
            for (Device d : ledger.devices.values()) {
                if (d.telegramCode.equals(seg[4])) {
                    d.telegram = 1;
                    return envelope(true, "", new JsonObject());
                }
            }
            throw new Fail("unknown link");
        }

        Device d = ledger.device(header(ex, "AppUUID"), header(ex, "AppTOKEN"), header(ex, "AppHASH"));
        switch (path) {
            case "/v4/user/": {
                JsonObject data = new JsonObject();
                data.add("key", words(ledger.createUser(d, p)));
                return encrypted(p.get("passwd"), data);
            }
            case "/v4/user/restore/check":
                Ledger.checkPhrase(p);
                return envelope(true, "", new JsonObject());
            case "/v4/user/restore":
                ledger.restoreUser(d, p);
                return encrypted(p.get("passwd"), new JsonObject());
            case "/v4/user/export": {
                JsonObject data = new JsonObject();
                data.add("key", words(Ledger.user(d).phrase.split(" ")));
                return encrypted(d, data);
            }
            case "/v4/wallet/export": {
                Account a = ledger.own(d, Ledger.server(p), Ledger.req(p, "address"));
                JsonObject data = new JsonObject();
                data.addProperty("key", Words.privateKey(a.user.phrase, a.server, a.index));
                return encrypted(d, data);
            }
            case "/v4/wallet/": {
                Account a = ledger.addAccount(Ledger.user(d), Ledger.server(p));
                return encrypted(d, walletData(a));
            }
            case "/v4/wallet/import": {
                // key: a 12-word phrase or a private key; the reply is add-wallet's, of the first wallet imported
                java.util.List<Account> added = ledger.importWallets(d, Ledger.server(p), Ledger.req(p, "key"));
                JsonObject data = walletData(added.get(0));
                JsonArray list = new JsonArray();
                added.forEach(a -> list.add(walletData(a)));
                data.add("items", list);
                return encrypted(d, data);
            }
            case "/v4/wallet/remove": {
                Account a = ledger.own(d, Ledger.server(p), Ledger.req(p, "address"));
                ledger.removeWallet(d, a);
                return envelope(true, "", walletData(a));
            }
            case "/v4/wallet/address/book": {
                int server = Ledger.server(p);
                String address = Ledger.addressParam(p, "address");
                JsonObject c = new JsonObject();
                put(c, "address", address, "name", Ledger.opt(p, "name", ""), "timestamp", Ledger.now());
                put(c, "server", server);
                Ledger.user(d).book.put(server + "|" + address, c);
                return encrypted(d, c);
            }
            case "/v4/app/accounts":
                return envelope(true, "", ledger.accountList(d));
            case "/v4/bot/info": {
                JsonObject data = new JsonObject();
                put(data, "connect", d.telegram);
                put(data, "link", "https://api.example/v4/bot/start/" + d.telegramCode);
                return encrypted(d, data);
            }
            case "/v4/bot/disconnect":
                d.telegram = 0;
                d.telegramCode = Words.randomHex(16);
                return encrypted(d, new JsonObject());
            case "/v4/protocol/nft/group":
            case "/v4/protocol/nft/item":
            case "/v4/protocol/mrc402/items":
                if (method.equals("GET")) {
                    return envelope(true, "", owned(seg[3] + "/" + seg[4], Ledger.req(p, "address")));
                }
                break;
            default:
                break;
        }
        if (seg.length == 4 && seg[2].equals("wallet") && method.equals("PUT")) {
            Account a = ledger.ownAny(d, seg[3]);
            String name = Ledger.req(p, "name");
            if (name.length() > 64) {
                throw new Fail("the name is longer than 64 characters");
            }
            a.name = name;
            return encrypted(d, walletData(a));
        }
        if (seg.length == 4 && seg[2].equals("app") && method.equals("GET")) {
            Account a = ledger.ownAny(d, seg[3]);
            JsonObject data = ledger.accountDetail(a);
            data.addProperty("addressBook", encrypt(d.hash, ledger.addressBook(Ledger.user(d), a.server).toString()));
            JsonObject reply = envelope(true, "", data);
            reply.addProperty("AppHASH", d.hash);
            return reply;
        }
        if (path.startsWith("/v4/protocol/") && method.equals("POST")) {
            String action = path.substring("/v4/protocol/".length());
            String txid = protocol.run(action, d, p);
            return txReply(header(ex, "Host").replaceFirst(":\\d+$", "") + path, action, txid);
        }
        JsonObject reply = envelope(false, "unknown endpoint: " + method + " " + path, null);
        reply.addProperty("status", 404);
        return reply;
    }

    /** The transfer endpoints (host and path) whose callers read data as the transaction id itself. */
    private static final java.util.Set<String> TEXT_TRANSFERS = java.util.Set.of("dapp.service.example/v4/protocol/transfer",
            "api.wallet-service.example/v4/protocol/mrc401/transfer", "api.chain.example/v4/protocol/mrc402/transfer");

    /**
     * The reply of an action at an endpoint, in the form its callers read the transaction id:
     * data.hash, data.data (the other transfers), or data itself as a string (with a top-level
     * hash as well).
     */
    private static JsonObject txReply(String endpoint, String action, String txid) {
        JsonObject data = new JsonObject();
        data.addProperty("hash", txid);
        if (action.endsWith("transfer")) {
            if (!TEXT_TRANSFERS.contains(endpoint)) {
                data.addProperty("data", txid);
                return envelope(true, "", data);
            }
        } else if (action.startsWith("mrc400") || action.endsWith("acceptreqsell")
                || (action.startsWith("mrc401") && !action.equals("mrc401/update"))) {
            return envelope(true, "", data);
        }
        JsonObject reply = envelope(true, "", new com.google.gson.JsonPrimitive(txid));
        reply.addProperty("hash", txid);
        return reply;
    }

    // ---- reads ----

    /** The DappApi lookups: v4/app/{token|dex010|dex|mrc401|mrc402}/{server}/{id}. */
    private JsonElement lookup(String kind, int server, String id) {
        switch (kind) {
            case "token":
                try {
                    return Ledger.tokenView(ledger.token(server, Long.parseLong(id)));
                } catch (NumberFormatException e) {
                    throw new Fail("unknown token: " + id);
                }
            case "dex010":
            case "dex": {
                Order s = ledger.orders.get(id);
                if (s == null || s.server != server || s.kind.equals("010") != kind.equals("dex010")) {
                    throw new Fail("unknown order: " + id);
                }
                return ledger.orderView(s);
            }
            case "mrc401":
                return ledger.itemPojo(ledger.item(id, server));
            case "mrc402":
                return ledger.nftView(ledger.nft(id, server));
            default:
                throw new Fail("unknown lookup: " + kind);
        }
    }

    /** nft/group, nft/item and mrc402/items of an address: {"items": [...]}. */
    private JsonObject owned(String what, String address) {
        JsonArray list = new JsonArray();
        if (what.equals("nft/group")) {
            for (Group g : ledger.groups.values()) {
                boolean holds = g.owner.equals(address);
                for (Item i : ledger.items.values()) {
                    holds |= i.groupId.equals(g.id) && i.owner.equals(address);
                }
                if (holds) {
                    list.add(ledger.groupView(g, address));
                }
            }
        } else if (what.equals("nft/item")) {
            for (Item i : ledger.items.values()) {
                if (i.owner.equals(address)) {
                    list.add(ledger.itemView(i));
                }
            }
        } else {
            for (Nft n : ledger.nfts.values()) {
                BigDecimal amount = ledger.nftBalance(n, address);
                if (amount.signum() > 0) {
                    JsonObject o = ledger.nftView(n);
                    put(o, "address", address, "amount", amount.toPlainString());
                    o.add("lock_list", new JsonArray());
                    list.add(o);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", list);
        return data;
    }

    /**
     * Prices of the main network's tokens, by token id then fiat (the app reads the inner key as the
     * currency and the quote's symbol as the currency sign): MTC at a fixed dollar price, other
     * tokens at their last MTC price on the DEX (else 0), market cap = price × total supply.
     */
    private JsonObject prices() {
        JsonObject data = new JsonObject();
        for (int f = 0; f < FIATS.length; f++) {
            for (Token t : ledger.tokens.values()) {
                if (t.server != Ledger.MAIN) {
                    continue;
                }
                BigDecimal mtc = t.id == 0 ? BigDecimal.ONE : BigDecimal.ZERO;
                BigDecimal volume = BigDecimal.ZERO;
                for (Order s : ledger.orders.values()) {
                    if (s.kind.equals("010") && s.token == 0 && s.asset.equals("" + t.id) && !s.buyer.isEmpty()) {
                        mtc = ledger.unitPrice(s);
                        volume = volume.add(ledger.cost(s, s.amount.subtract(s.remaining)));
                    }
                }
                BigDecimal price = mtc.multiply(Ledger.MTC_USD).multiply(FIAT_RATES[f]);
                JsonObject q = new JsonObject();
                put(q, "symbol", FIAT_SIGNS[f], "per", 0);
                put(q, "volume_24h", volume.multiply(Ledger.MTC_USD).multiply(FIAT_RATES[f]));
                put(q, "price", price.setScale(4, RoundingMode.HALF_UP).toPlainString());
                put(q, "marketcap", price.multiply(t.totalSupply));
                if (!data.has("" + t.id)) {
                    data.add("" + t.id, new JsonObject());
                }
                data.getAsJsonObject("" + t.id).add(FIATS[f], q);
            }
        }
        return data;
    }

    /** The link cards: the explorers and the token pages of the main network. */
    private JsonObject store() {
        JsonArray list = new JsonArray();
        list.add(card("https://explorer.example", "Explorer", "Blocks, transactions and addresses", "https://explorer.example/img/explorer.png"));
        list.add(card("https://testnet.explorer.example", "Testnet explorer", "The test network", "https://testnet.explorer.example/img/testnet.png"));
        for (Token t : ledger.tokens.values()) {
            if (t.server == Ledger.MAIN && t.id != 0 && !t.url.isEmpty()) {
                list.add(card(t.url, t.name, t.information, t.image));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static JsonObject card(String url, String title, String description, String image) {
        JsonObject o = new JsonObject();
        put(o, "url", url, "title", title, "description", description, "image", image);
        return o;
    }

    private static JsonObject walletData(Account a) {
        JsonObject o = new JsonObject();
        put(o, "address", a.address, "name", a.name, "server", a.server);
        return o;
    }

    private static JsonArray words(String[] words) {
        JsonArray list = new JsonArray();
        for (String w : words) {
            list.add(w);
        }
        return list;
    }

    /** Web pages the app opens (explorer, notices): a plain page from the ledger. */
    private String page(String path) {
        String body;
        synchronized (ledger) {
            JsonObject tx = path.startsWith("/tx/") ? ledger.txs.get(path.substring(4)) : null;
            if (tx != null) {
                StringBuilder sb = new StringBuilder("<h1>Transaction</h1><table>");
                for (Map.Entry<String, JsonElement> e : tx.entrySet()) {
                    sb.append("<tr><th>").append(e.getKey()).append("</th><td>")
                            .append(escape(e.getValue().getAsString())).append("</td></tr>");
                }
                body = sb.append("</table>").toString();
            } else if (path.startsWith("/notice")) {
                StringBuilder sb = new StringBuilder("<h1>Notices</h1>");
                for (JsonObject n : ledger.notices) {
                    sb.append("<p>").append(n.get("sn")).append(". ").append(escape(n.get("title").getAsString())).append("</p>");
                }
                body = sb.toString();
            } else {
                body = "<h1>Stand-in page</h1><p>" + escape(path) + "</p>";
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>stand-in</title></head><body>"
                + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- envelope and encryption ----

    private static JsonObject envelope(boolean ok, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        put(o, "result", ok ? "SUCCESS" : "FAIL", "message", message);
        o.add("data", data);
        return o;
    }

    private static JsonObject encrypted(Device d, JsonObject data) {
        return encrypted(d.hash, data);
    }

    private static JsonObject encrypted(String keyText, JsonObject data) {
        JsonObject o = envelope(true, "", null);
        o.addProperty("data", encrypt(keyText, data.toString()));
        return o;
    }

    /**
     * Base64(IV[16] ‖ HMAC-SHA256(key, IV ‖ ciphertext)[32] ‖ AES/CBC/PKCS5Padding ciphertext), the
     * key being the UTF-8 bytes of the lowercase hex MD5 of keyText (32 bytes: AES-256): the
     * AppHASH, or the request's key or passwd.
     */
    static String encrypt(String keyText, String text) {
        try {
            byte[] key = Words.md5(keyText).getBytes(StandardCharsets.UTF_8);
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] ct = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            mac.update(iv);
            byte[] tag = mac.doFinal(ct);
            return Base64.getEncoder().encodeToString(ByteBuffer.allocate(16 + 32 + ct.length).put(iv).put(tag).put(ct).array());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP plumbing ----

    private static String header(HttpExchange ex, String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** Query parameters, then the body: form-encoded (Volley getParams) or a JSON object. */
    private static Map<String, String> params(HttpExchange ex) throws Exception {
        Map<String, String> p = new HashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(buf);
        }
        String body = buf.toString(StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            decodeForm(body, p);
        }
        return p;
    }

    private static void decodeForm(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A 32×32 PNG of one colour taken from the path, for token, notice and card images. */
    private static byte[] png(String path) throws Exception {
        int rgb = path.hashCode() | 0x404040;
        int size = 32;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] z = new byte[raw.length + 64];
        int zlen = deflater.deflate(z);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(z, zlen));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
