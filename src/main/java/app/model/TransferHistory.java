/*
 * Builds one wallet transfer history entry, either from constructor arguments or from a server
 * JSON record. Locally built entries take their single token from the arguments and get code -9999
 * and status 1. Parsed entries take code, lock flag and amount from the JSON, get status 0, and
 * have their type rewritten first. For parsed mrc402 records, the rewritten type decides whether
 * mrc402 is parsed as TokenInfo2, whether a top-level token is added, and whether reserve tokens
 * are copied into tokens.
 */
package app.model;

import app.util.NetworkUtils;

import app.util.WalletUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm-persisted transfer history row. Both constructors pass the string
 * "serverType|address|txid|type" to WalletUtils.md5Hex for key, so changing that format alters keys for local
 * and parsed rows alike.
 */
public class TransferHistory extends RealmObject {

    public String txid;
    public String address;
    @RealmField(name = "server")
    public int serverType;
    /**
     * Set to -9999 for locally built rows and to the server's code for parsed rows.
     */
    public int code;
    public int isLock;
    /**
     * 1 for locally built rows, 0 for parsed rows.
     */
    public int status;
    public String group;
    @RealmField(name = "token")
    public RealmList<TokenInfo> tokens;
    public String amount;
    /**
     * "transfer" for locally built rows. For parsed rows it is the server's type, possibly
     * rewritten to drop the underscore after mrc402.
     */
    public String type;
    @RealmField(name = "item_id")
    public String itemId;
    public String link;
    public String tag;
    public String memo;
    public String remark;
    public long timestamp;
    /**
     * The hashed string includes type, so a parsed row's key uses the rewritten type, such as
     * mrc402bid rather than mrc402_bid.
     */
    @PrimaryKey
    @RealmField(name = "indexKey")
    public String key;
    /**
     * Null unless the type is one of the mrc402 types in the second switch and its mrc402 object
     * parses.
     */
    public TokenInfo2 mrc402;

    public TransferHistory() {
        this.setServerType(1);
        this.setCode(0);
        this.setIsLock(0);
        this.setStatus(0);
        this.setGroup("");
        this.setTokens(new RealmList<>());
        this.setAmount("0");

        this.setLink("");
        this.setItemId("");
        this.setTag("");
        this.setMemo("");
        this.setRemark("");
        this.setMrc402(null);
    }

    /**
     * Uses the raw serverId for the TokenInfo but the normalized value for serverType and the key.
     * The timestamp comes from WalletUtils.nowSeconds.
     */
    public TransferHistory(int serverId, String address, String txid, int isLock, Long tokenId, String name, String symbol, int decimal, String image, String amount,
                           String tag, String memo) {
        super();
        this.serverType = 1;
        this.code = 0;
        this.isLock = 0;
        this.status = 0;
        this.group = "";
        this.tokens = new RealmList<>();
        this.amount = "0";
        this.link = "";
        this.itemId = "";
        this.tag = "";
        this.memo = "";
        this.remark = "";
        this.mrc402 = null;
        this.type = "transfer";

        this.txid = txid;
        this.serverType = NetworkUtils.normalize(serverId);
        this.address = address;
        this.code = -9999;
        this.isLock = isLock;
        this.tokens.add(new TokenInfo(tokenId, serverId, name, symbol, decimal, image));
        this.itemId = "";
        this.amount = amount;
        this.link = "";
        this.status = 1;
        this.tag = tag;
        this.memo = memo;
        this.remark = "";
        this.timestamp = WalletUtils.nowSeconds();
        this.key = WalletUtils.md5Hex("" + this.serverType + "|" + this.address + "|" + this.txid + "|" + this.type);
    }

    /**
     * type, txid, code, isLock and amount are always required. link and timestamp are also
     * required unless the early return below is taken. token, name, symbol, decimal and image are
     * required for every type that adds a top-level token. A missing required key throws
     * JSONException.
     */
    public TransferHistory(int serverType, String address, JSONObject jsonObject) throws JSONException {
        super();
        this.serverType = 1;
        this.code = 0;
        this.isLock = 0;
        this.status = 0;
        this.group = "";
        this.tokens = new RealmList<>();
        this.amount = "0";
        this.link = "";
        this.itemId = "";
        this.tag = "";
        this.memo = "";
        this.remark = "";
        this.mrc402 = null;

        this.type = jsonObject.getString("type");
        this.txid = jsonObject.getString("txid");
        this.serverType = NetworkUtils.normalize(serverType);
        this.address = address;
        this.code = jsonObject.getInt("code");
        this.isLock = jsonObject.getInt("isLock");
        this.amount = jsonObject.getString("amount");
        // Some mrc402_ types lose the underscore; any other mrc402_ type stops parsing here.
        switch (this.type) {
            case "mrc402_recv_refund":
            case "mrc402_bid":
                this.type = this.type.replace("mrc402_", "mrc402");
                break;
            // mrc402_buy is renamed only when its mrc402 object is present. Otherwise it keeps its
            // underscore, reaches the default branch of the second switch and gets one top-level
            // token like an ordinary transfer.
            case "mrc402_buy":
                if (!jsonObject.isNull("mrc402")) {
                    this.type = "mrc402buy";
                }
                break;
            default:
                // Returning here leaves key, link and timestamp unset and tokens empty.
                if (this.type.startsWith("mrc402_")) {
                    return;
                }
                break;
        }
        // Decides the nested data. The listed mrc402 types try TokenInfo2, the refund and bid
        // types take nothing here, and every other type must carry the top-level token keys.
        switch (this.type) {
            case "mrc402auctioncancel":
            case "mrc402auctionbid":
            case "mrc402auctionwin":
            case "mrc402create":
            case "mrc402unsell":
            case "mrc402update":
            case "mrc402auction":
            case "mrc402buy":
            case "mrc402burn":
            case "mrc402melt":
            case "mrc402mint":
            case "mrc402sell":
            case "receive_mrc402":
            case "transfer_mrc402":
            case "mrc402sellcancel":
                // A missing or malformed mrc402 object is ignored. mrc402 stays null, and for the
                // create, burn, melt and mint types no reserve tokens are added below.
                try {
                    this.mrc402 = new TokenInfo2(serverType, jsonObject.getJSONObject("mrc402"));
                } catch (Exception ignore) {
                    // do nothing
                }
                break;
            case "mrc402recv_refund":
            case "mrc402bid":
                break;
            default:
                this.tokens.add(new TokenInfo(
                        jsonObject.getLong("token"),
                        serverType,
                        jsonObject.getString("name"),
                        jsonObject.getString("symbol"),
                        jsonObject.getInt("decimal"),
                        jsonObject.getString("image")
                ));
                break;
        }
        // Adds tokens for mrc402 types. For example, mrc402_bid becomes mrc402bid, skips the
        // second switch, and gets exactly one top-level token here.
        switch (this.type) {
            case "mrc402sell":
            case "mrc402auction":
            case "mrc402auctionwin":
            case "mrc402auctionbid":
            case "mrc402auctioncancel":
            case "mrc402bid":
            case "mrc402buy":
            case "mrc402recv_refund":
            case "mrc402sellcancel":
                this.tokens.add(new TokenInfo(
                        jsonObject.getLong("token"),
                        serverType,
                        jsonObject.getString("name"),
                        jsonObject.getString("symbol"),
                        jsonObject.getInt("decimal"),
                        jsonObject.getString("image")
                ));
                break;
            case "mrc402create":
            case "mrc402burn":
            case "mrc402melt":
            case "mrc402mint":
                if (this.mrc402 != null) {
                    // Copies each reserve's token into tokens, so a mint whose mrc402 holds three
                    // reserves ends with three entries.
                    for (TokenBalance reserve : this.mrc402.getReserve()) {
                        this.tokens.add(reserve.getToken());
                    }
                }
                break;
            default:
                break;
        }
        // item_id, tag and memo are optional. isNull is true both for a missing key and for a JSON
        // null, and either case keeps the empty default.
        if (!jsonObject.isNull("item_id")) {
            this.itemId = jsonObject.getString("item_id");
        }
        this.link = jsonObject.getString("link");
        // Parsed rows always get status 0, while locally built rows get 1.
        this.status = 0;
        if (!jsonObject.isNull("tag")) {
            this.tag = jsonObject.getString("tag");
        }
        if (!jsonObject.isNull("memo")) {
            this.memo = jsonObject.getString("memo");
        }
        this.timestamp = jsonObject.getLong("timestamp");
        this.key = WalletUtils.md5Hex("" + this.serverType + "|" + this.address + "|" + this.txid + "|" + this.type);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String value) {
        remark = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        key = value;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int value) {
        isLock = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int value) {
        status = value;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String value) {
        itemId = value;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String value) {
        link = value;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String value) {
        memo = value;
    }

    public TokenInfo2 getMrc402() {
        return mrc402;
    }

    public void setMrc402(TokenInfo2 value) {
        mrc402 = value;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long value) {
        timestamp = value;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String value) {
        group = value;
    }

    public RealmList<TokenInfo> getTokens() {
        return tokens;
    }

    public void setTokens(RealmList<TokenInfo> value) {
        tokens = value;
    }

    public String getTxid() {
        return txid;
    }

    public void setTxid(String value) {
        txid = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }

    /**
     * Debug string of most fields, joined with no separators between entries.
     */
    @Override
    public final String toString() {
        return
                "\n+txid => " + this.getTxid() +
                        "address => " + this.getAddress() +
                        "type => " + this.getType() +
                        "token => " + this.getTokens() +
                        "amount => " + this.getAmount() +
                        "tag => " + this.getTag() +
                        "memo => " + this.getMemo() +
                        "timestamp => " + this.getTimestamp() +
                        "code => " + this.getCode() +
                        "link => " + this.getLink() +
                        "isLock => " + this.getIsLock();
    }

    // The history row's address, under the name the history list uses.
    public String getFromWalletAddress() {
        return getAddress();
    }
}
