/*
 * Holds one sale or auction listing as a Realm row. It is filled either field by field through the
 * setters or in one pass from a server JSON object. The JSON constructor first resets the fields
 * to the same defaults the no-argument constructor uses, then overwrites them. blockSn and id are
 * required, the two nested token objects are parsed separately and left null on failure, and every
 * other key is optional. The primary key joins the normalized server type and the item id, so
 * parsing the same listing again for the same server maps to the same row.
 */
package app.model;

import android.util.Log;

import app.util.NetworkUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import org.json.JSONObject;

public class AuctionSale extends RealmObject {
    /**
     * Stored as column server. The JSON constructor rejects any server type other than 2 or 3 and
     * stores the result of NetworkUtils.normalize for it.
     */
    @RealmField(name = "server")
    public int serverType;
    /**
     * Item id, stored as column id. It is read from the required JSON key id and forms the second
     * half of the primary key.
     */
    @RealmField(name = "id")
    public String itemId;
    /**
     * Parsed from the JSON object under mrc010. It stays null when that object is missing or fails
     * to parse.
     */
    @RealmField(name = "mrc010")
    public TokenInfo detail;
    /**
     * Parsed from the JSON object under mrc402 using the raw server type argument, not the
     * normalized field. It stays null when parsing fails.
     */
    public TokenInfo2 mrc402;
    /**
     * Stored as blocksn. The JSON constructor reads it with getLong, so a missing or non-numeric
     * blockSn aborts construction.
     */
    @RealmField(name = "blocksn")
    public long blockSn;
    /**
     * Stored as column tokenId. The JSON constructor does not read it, so parsed rows keep 0.
     */
    @RealmField(name = "tokenId")
    public long seq;
    /**
     * Defaults to 10 in both constructors and changes only when the JSON carries a status key.
     */
    public int status;
    /**
     * Stored as column type but read from the JSON key saleType. It defaults to 1.
     */
    @RealmField(name = "type")
    public int saleType;

    public String seller;
    public String buyer;
    public String bidder;
    /**
     * Amounts are kept as strings defaulting to "0" and are copied from the JSON as strings by
     * optString.
     */
    public String amount;
    public String sellAmount;
    public String saleAmount;
    public String bidAmount;
    public String startAmount;
    public String buyAmount;
    public String feeAmount;

    /**
     * Dates default to 0. regDate comes from the lowercase JSON key regdate, while the other four
     * use camelCase keys.
     */
    public long regDate;
    public long startDate;
    public long endDate;
    public long cancelDate;
    public long completeDate;

    public String platformName;
    public String platformUrl;
    public String platformAddress;
    /**
     * Kept as a string defaulting to "0", like the amounts.
     */
    public String platformCommissionRate;

    /**
     * Primary key column _pk, built as serverType_itemId by the JSON constructor. The no-argument
     * constructor leaves it null until setKey is called.
     */
    @PrimaryKey
    @RealmField(name = "_pk")
    public String key;

    /**
     * Sets the same defaults as the JSON constructor through the setters and leaves key unset.
     * Realm needs this public no-argument constructor to create instances.
     */
    public AuctionSale() {
        setServerType(1);
        setId("");
        setDetail(null);
        setMrc402(null);
        setBlockSn(0);
        setSeq(0);
        setStatus(10);
        setSaleType(1);

        setSeller("");
        setBuyer("");
        setBidder("");
        setAmount("0");
        setSellAmount("0");
        setSaleAmount("0");
        setBidAmount("0");
        setStartAmount("0");
        setBuyAmount("0");
        setFeeAmount("0");

        setRegDate(0);
        setStartDate(0);
        setEndDate(0);
        setCancelDate(0);
        setCompleteDate(0);

        setPlatformName("");
        setPlatformUrl("");
        setPlatformAddress("");
        setPlatformCommissionRate("0");
    }

    /**
     * Throws when serverType is not 2 or 3, or when blockSn or id is missing or malformed. Any
     * other missing or malformed value only leaves its default.
     */
    public AuctionSale(int serverType, JSONObject jsonObject) throws Exception {
        super();

        // Log tag shared by the three catch blocks below.
        String TAG = "MRC402DEX";
        // These values are what a parsed row keeps for any optional key the JSON omits.
        this.serverType = 1;
        this.itemId = "";
        this.detail = null;
        this.mrc402 = null;
        this.blockSn = 0;
        this.seq = 0;
        this.status = 10;
        this.saleType = 1;
        this.seller = "";
        this.buyer = "";
        this.bidder = "";
        this.amount = "0";
        this.sellAmount = "0";
        this.saleAmount = "0";
        this.bidAmount = "0";
        this.startAmount = "0";
        this.buyAmount = "0";
        this.feeAmount = "0";
        this.regDate = 0;
        this.startDate = 0;
        this.endDate = 0;
        this.cancelDate = 0;
        this.completeDate = 0;
        this.platformName = "";
        this.platformUrl = "";
        this.platformAddress = "";
        this.platformCommissionRate = "0";

        // Read before the server type is checked, so a missing blockSn throws a JSONException even
        // when the server type is also invalid.
        this.blockSn = jsonObject.getLong("blockSn");
        // Only 2 and 3 pass. For example, serverType 1 throws here before id or either nested
        // object is read.
        if (serverType == 2 || serverType == 3) {
            this.serverType = NetworkUtils.normalize(serverType);
        } else {
            throw new Exception("Server type is invalid");
        }
        // getString makes id required. A missing id throws and no row is built.
        this.itemId = jsonObject.getString("id");
        // Each nested object has its own try, so a bad mrc010 does not stop mrc402 from being
        // parsed. Failures are logged at info level and leave the field null.
        try {
            this.detail = new TokenInfo(jsonObject.getJSONObject("mrc010"));
        } catch (Exception err) {
            Log.i(TAG, err.getLocalizedMessage(), err);
        }
        try {
            // Passes the raw serverType argument, not the normalized this.serverType, to
            // TokenInfo2.
            this.mrc402 = new TokenInfo2(serverType, jsonObject.getJSONObject("mrc402"));
        } catch (Exception err) {
            Log.i(TAG, err.getLocalizedMessage(), err);
        }
        // Each read falls back to the field's default when its key is missing, so one absent key
        // does not affect the fields read after it.
        try {
            this.status = jsonObject.optInt("status", this.status);
            this.saleType = jsonObject.optInt("saleType", this.saleType);
            this.seller = jsonObject.optString("seller", this.seller);
            this.bidder = jsonObject.optString("bidder", this.bidder);
            this.amount = jsonObject.optString("amount", this.amount);
            this.sellAmount = jsonObject.optString("sellAmount", this.sellAmount);
            this.saleAmount = jsonObject.optString("saleAmount", this.saleAmount);
            this.buyAmount = jsonObject.optString("buyAmount", this.buyAmount);
            this.feeAmount = jsonObject.optString("feeAmount", this.feeAmount);
            this.buyer = jsonObject.optString("buyer", this.buyer);
            this.bidAmount = jsonObject.optString("bidAmount", this.bidAmount);
            this.startAmount = jsonObject.optString("startAmount", this.startAmount);
            this.platformName = jsonObject.optString("platformName", this.platformName);
            this.platformUrl = jsonObject.optString("platformUrl", this.platformUrl);
            this.platformAddress = jsonObject.optString("platformAddress", this.platformAddress);
            this.platformCommissionRate =
                    jsonObject.optString("platformCommissionRate", this.platformCommissionRate);
            // The JSON key here is lowercase regdate, unlike the camelCase keys around it.
            this.regDate = jsonObject.optLong("regdate", this.regDate);
            this.startDate = jsonObject.optLong("startDate", this.startDate);
            this.endDate = jsonObject.optLong("endDate", this.endDate);
            this.cancelDate = jsonObject.optLong("cancelDate", this.cancelDate);
            this.completeDate = jsonObject.optLong("completeDate", this.completeDate);
        } catch (Exception err) {
            Log.i(TAG, err.getLocalizedMessage(), err);
        }
        // Built last, from the normalized server type and the item id. For example, if normalize
        // returned 2 and id were "a1", the key would be "2_a1".
        this.key = this.serverType + "_" + this.itemId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return itemId;
    }

    public void setId(String value) {
        itemId = value;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int value) {
        serverType = value;
    }

    public TokenInfo getDetail() {
        return detail;
    }

    public void setDetail(TokenInfo value) {
        detail = value;
    }

    public TokenInfo2 getMrc402() {
        return mrc402;
    }

    public void setMrc402(TokenInfo2 value) {
        mrc402 = value;
    }

    public long getBlockSn() {
        return blockSn;
    }

    public void setBlockSn(long value) {
        blockSn = value;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long value) {
        seq = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int value) {
        status = value;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int value) {
        saleType = value;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String value) {
        seller = value;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String value) {
        buyer = value;
    }

    public String getBidder() {
        return bidder;
    }

    public void setBidder(String value) {
        bidder = value;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String value) {
        amount = value;
    }

    public String getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(String value) {
        sellAmount = value;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String value) {
        saleAmount = value;
    }

    public String getBidAmount() {
        return bidAmount;
    }

    public void setBidAmount(String value) {
        bidAmount = value;
    }

    public String getStartAmount() {
        return startAmount;
    }

    public void setStartAmount(String value) {
        startAmount = value;
    }

    public String getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(String value) {
        buyAmount = value;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String value) {
        feeAmount = value;
    }

    public long getRegDate() {
        return regDate;
    }

    public void setRegDate(long value) {
        regDate = value;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long value) {
        startDate = value;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long value) {
        endDate = value;
    }

    public long getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(long value) {
        cancelDate = value;
    }

    public long getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(long value) {
        completeDate = value;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String value) {
        platformName = value;
    }

    public String getPlatformUrl() {
        return platformUrl;
    }

    public void setPlatformUrl(String value) {
        platformUrl = value;
    }

    public String getPlatformAddress() {
        return platformAddress;
    }

    public void setPlatformAddress(String value) {
        platformAddress = value;
    }

    public String getPlatformCommissionRate() {
        return platformCommissionRate;
    }

    public void setPlatformCommissionRate(String value) {
        platformCommissionRate = value;
    }

    /**
     * Debug string of id, blockSn and server type, joined with no separators between entries.
     */
    @Override
    public final String toString() {
        return "\nid => "
                + this.getId()
                + "blocksn => "
                + this.getBlockSn()
                + "name => "
                + this.getId()
                + "server => "
                + this.getServerType();
    }

}
