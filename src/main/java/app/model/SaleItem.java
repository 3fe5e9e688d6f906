/*
 * A Realm record of one item with optional sale terms, built either empty or from a server JSON
 * object. The JSON constructor assigns fields directly, reads the server from serverId and accepts
 * only 1 or 5, and parses the nested token. For a positive saleType it also builds a SaleInfo from
 * the nested sale object. It leaves mrc400Item unset, fixes listingLimit at 10 and keys the row by
 * server and mrc401 id.
 */
package app.model;

import androidx.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import lombok.Getter;
import lombok.Setter;

import app.util.NetworkUtils;

import org.json.JSONObject;

public class SaleItem extends RealmObject {

    @PrimaryKey
    @Getter
    @RealmField(name = "_pk")
    public String uniqueKey;

    @Getter @Setter
    @RealmField(name = "id")
    public String itemId;
    @Getter @Setter
    @RealmField(name = "mrc401id")
    public String mrc401Id;
    @Getter @Setter
    public String owner;
    @Getter @Setter
    @RealmField(name = "mrc400id")
    public String mrc400Id;
    @Getter @Setter
    public String groupId;
    @Getter @Setter
    @RealmField(name = "blocksn")
    public long blockSn;
    @Getter @Setter
    public int saleType;
    @Getter @Setter
    public int server;

    /**
     * token, amount, sellFee, sale, listingLimit and timestamp get only Lombok getters; their
     * setters are written out below.
     */
    @Getter
    public TokenInfo token;
    @Getter @Setter
    public String transferable;
    @Getter @Setter
    public String url;
    @Getter @Setter
    public String imageUrl;
    @Getter
    public String amount;
    @Getter
    public String sellFee;
    @Getter @Setter
    public String meltFee;
    @Getter @Setter
    @RealmField(name = "mrc400")
    public ItemInfo mrc400Item;
    @Getter
    public SaleInfo sale;
    @Getter
    public long listingLimit;
    @Getter
    public long timestamp;
    @Getter @Setter
    @RealmField(name = "isDel")
    public int deleteFlag;

    /**
     * Empty constructor: text fields are empty, numbers are 0, server is 1 and transferable is
     * Permanent. The ids, owner, token, sale and mrc400Item stay null.
     */
    public SaleItem() {
        this.setGroupId("");
        this.setBlockSn(0);
        this.setSaleType(0);
        this.setServer(1);
        this.setTransferable("Permanent");
        this.setUrl("");
        this.setImageUrl("");
        this.setAmount("");
        this.setSellFee("");
        this.setMeltFee("");
        this.setTimestamp(0);
        this.setListingLimit(0);
        this.setDeleteFlag(0);
    }

    /**
     * Repeats the empty constructor's defaults by direct assignment. Every JSON key read below is
     * required, and a missing one throws JSONException.
     */
    public SaleItem(@NonNull JSONObject json) throws Exception {
        this.groupId = "";
        this.blockSn = 0;
        this.saleType = 0;
        this.server = 1;
        this.transferable = "Permanent";
        this.url = "";
        this.imageUrl = "";
        this.amount = "";
        this.sellFee = "";
        this.meltFee = "";
        this.timestamp = 0;
        this.listingLimit = 0;
        this.deleteFlag = 0;

        this.itemId = json.getString("id");
        this.mrc401Id = json.getString("mrc401Id");
        this.owner = json.getString("owner");
        this.groupId = json.getString("groupId");
        this.blockSn = json.getLong("blockSn");

        // Here the server number is read from serverId, not from server as in the other models;
        // only 1 and 5 pass.
        int nServer = json.getInt("serverId");
        if (nServer == 1 || nServer == 5) {
            this.server = nServer;
        } else {
            throw new Exception("Server type is invalid");
        }

        // MRC400
        this.mrc400Id = json.getString("mrc400Id");
        int nNetwork = NetworkUtils.toNetwork(nServer);
        JSONObject jToken = json.getJSONObject("token");
        TokenInfo tokenInfo = new TokenInfo(nNetwork, jToken);

        this.token = tokenInfo;
        this.transferable = json.getString("transferable");
        this.url = json.getString("url");
        this.imageUrl = json.getString("imageUrl");
        this.amount = json.getString("amount");
        this.sellFee = json.getString("sellFee");
        this.meltFee = json.getString("meltFee");
        this.timestamp = json.getLong("timestamp");
        this.deleteFlag = 0;

        // A saleType of 0 or below leaves sale null; any positive value builds a SaleInfo.
        this.saleType = json.getInt("saleType");
        if (this.saleType > 0) {           // for sale
            int nSaleNetwork = NetworkUtils.toNetwork(nServer);
            // nSaleType maps saleType 1 to 2, saleType 2 to 3, and any other positive value to 1.
            // Only the value 3 changes what is read below.
            int nSaleType = 1;
            if (this.saleType == 1) {
                nSaleType = 2;
            } else if (this.saleType == 2) {
                nSaleType = 3;
            }
            JSONObject jSale = json.getJSONObject("sale");
            String sSaleFee = this.sellFee;
            // The int constructor skips SaleInfo's defaults, so each field is set to empty or 0
            // here before the sale JSON is read. Any field not filled below keeps that value.
            SaleInfo saleInfo = new SaleInfo(0);
            saleInfo.amount = "";
            saleInfo.bidAmount = "";
            saleInfo.startAmount = "";
            saleInfo.maxAmount = "";
            saleInfo.endTimestamp = 0;
            saleInfo.saleFee = "";
            JSONObject jSaleToken = jSale.getJSONObject("token");
            saleInfo.token = new TokenInfo(nSaleNetwork, jSaleToken);
            saleInfo.amount = jSale.getString("amount");
            // The fee comes from the item's sellFee, not from the sale object.
            saleInfo.saleFee = sSaleFee;
            // only this sale type carries the bid details
            if (nSaleType == 3) {
                // For example, saleType 2 maps to 3, so bidAmount, startAmount, maxAmount and
                // endTimestamp are also read. saleType 1 maps to 2, so those stay empty and 0.
                saleInfo.bidAmount = jSale.getString("bidAmount");
                saleInfo.startAmount = jSale.getString("startAmount");
                saleInfo.maxAmount = jSale.getString("maxAmount");
                saleInfo.endTimestamp = jSale.getLong("endTimestamp");
            }
            this.sale = saleInfo;
        }

        // listingLimit is set to 10 whatever the JSON holds, while the empty constructor leaves it
        // at 0.
        this.listingLimit = 10;
        // The key is server_mrc401Id, for example 5_X for server 5 and mrc401 id X; itemId is not
        // part of it.
        this.uniqueKey = this.server + "_" + this.mrc401Id;
    }

    /**
     * Builds a debug string of every field under its stored column name, plus fixed isSending and
     * isHead values of false.
     */
    @Override
    public final @NonNull String toString() {
        return "MRC401{" +
                "_pk='" + this.getUniqueKey() + '\'' +
                ", id='" + this.getItemId() + '\'' +
                ", mrc401id='" + this.getMrc401Id() + '\'' +
                ", owner='" + this.getOwner() + '\'' +
                ", mrc400id='" + this.getMrc400Id() + '\'' +
                ", groupId='" + this.getGroupId() + '\'' +
                ", blocksn=" + this.getBlockSn() +
                ", saleType=" + this.getSaleType() +
                ", server=" + this.getServer() +
                ", token=" + this.getToken() +
                ", transferable='" + this.getTransferable() + '\'' +
                ", url='" + this.getUrl() + '\'' +
                ", imageUrl='" + this.getImageUrl() + '\'' +
                ", amount='" + this.getAmount() + '\'' +
                ", sellFee='" + this.getSellFee() + '\'' +
                ", meltFee='" + this.getMeltFee() + '\'' +
                ", mrc400=" + this.getMrc400Item() +
                ", sale=" + this.getSale() +
                ", timestamp=" + this.getTimestamp() +
                ", isDel=" + this.getDeleteFlag() +
                ", isSending=false" +
                ", isHead=false" +
                '}';
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setToken(TokenInfo token) {
        this.token = token;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSellFee(String sellFee) {
        this.sellFee = sellFee;
    }

    /**
     * The JSON constructor never calls this, so mrc400Item is null until a caller links an
     * ItemInfo.
     */
    public void setMrc400Item(ItemInfo itemInfo) {
        this.mrc400Item = itemInfo;
    }

    public void setSale(SaleInfo sale) {
        this.sale = sale;
    }

    public void setListingLimit(long listingLimit) {
        this.listingLimit = listingLimit;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    // Other names the callers use for imageUrl and mrc400Item.
    public String getImage() {
        return imageUrl;
    }

    public ItemInfo getMrc400() {
        return mrc400Item;
    }
}
