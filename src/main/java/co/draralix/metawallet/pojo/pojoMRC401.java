/*
 * Holds one record as mutable fields, with a plain getter and setter for each and no logic of its
 * own, so values come back exactly as they were set. Every scalar is a String, so amounts, rates,
 * timestamps and the transferable flag are neither parsed nor checked here. The three map fields
 * start as empty HashMaps. Their getters hand out the live map, so a caller that modifies a
 * returned map changes this object, and their setters store whatever reference they are given.
 */
package co.draralix.metawallet.pojo;

import java.util.HashMap;

/**
 * No constructor is declared, so the implicit no-argument one leaves every String field null and
 * each map empty until a setter runs.
 */
public class pojoMRC401 {
    /**
     * All of these stay null until set. Numeric-looking values such as amount, saleFeeAmount,
     * meltFee or platformCommissionRate must be converted by the caller, and a malformed string is
     * stored as is.
     */
    private String sn, creator, id, blockSn, timestamp, token, amount, url, imageUrl, startDate, endDate, owner, mrc400Id, groupId,
                    saleType, saleToken, saleAmount, saleFeeAmount, platformName, platformUrl, platformAddress, server,
                    meltFee, sellFee, platformCommissionRate, aucToken, aucAmount, aucStartAmount, aucBidAmount, aucBuyAmount, aucTimestamp, transferable;

    /**
     * Created eagerly so getShareholder returns an empty map rather than null on a fresh object;
     * only setShareholder(null) can make it null.
     */
    private HashMap<String, String> shareholder =  new HashMap<String, String>();
    /**
     * Keys are Strings and each value is a pojoMRC010, with the same empty-by-default rule as
     * shareholder.
     */
    private HashMap<String, pojoMRC010> tokenInfo =  new HashMap<String, pojoMRC010>();
    /**
     * Empty by default like the other two maps; setHolder replaces the whole map rather than
     * merging entries into it.
     */
    private HashMap<String, String> holder =  new HashMap<String, String>();

    public String getAmount() {
        return amount;
    }

    public String getAucAmount() {
        return aucAmount;
    }

    public String getAucBidAmount() {
        return aucBidAmount;
    }

    public String getAucBuyAmount() {
        return aucBuyAmount;
    }

    public String getAucStartAmount() {
        return aucStartAmount;
    }

    public String getAucTimestamp() {
        return aucTimestamp;
    }

    public String getAucToken() {
        return aucToken;
    }

    public String getBlockSn() {
        return blockSn;
    }

    public String getCreator() {
        return creator;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Returns the map itself, not a copy, so put or remove on the result edits this object's
     * holder entries.
     */
    public HashMap<String, String> getHolder() {
        return holder;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMeltFee() {
        return meltFee;
    }

    public String getMrc400Id() {
        return mrc400Id;
    }

    public String getOwner() {
        return owner;
    }

    public String getPlatformAddress() {
        return platformAddress;
    }

    public String getPlatformCommissionRate() {
        return platformCommissionRate;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getPlatformUrl() {
        return platformUrl;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public String getSaleFeeAmount() {
        return saleFeeAmount;
    }

    public String getSaleToken() {
        return saleToken;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getSellFee() {
        return sellFee;
    }

    public String getServer() {
        return server;
    }

    /**
     * Like getHolder, this exposes the live map, so edits made through the result persist in this
     * object.
     */
    public HashMap<String, String> getShareholder() {
        return shareholder;
    }

    public String getSn() {
        return sn;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the live tokenInfo map; a caller that needs a stable snapshot must copy it.
     */
    public HashMap<String, pojoMRC010> getTokenInfo() {
        return tokenInfo;
    }

    /**
     * Returned as stored text with no boolean conversion, so the caller must interpret it.
     */
    public String getTransferable() {
        return transferable;
    }

    public String getUrl() {
        return url;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAucAmount(String aucAmount) {
        this.aucAmount = aucAmount;
    }

    public void setAucBidAmount(String aucBidAmount) {
        this.aucBidAmount = aucBidAmount;
    }

    public void setAucBuyAmount(String aucBuyAmount) {
        this.aucBuyAmount = aucBuyAmount;
    }

    public void setAucStartAmount(String aucStartAmount) {
        this.aucStartAmount = aucStartAmount;
    }

    public void setAucTimestamp(String aucTimestamp) {
        this.aucTimestamp = aucTimestamp;
    }

    public void setAucToken(String aucToken) {
        this.aucToken = aucToken;
    }

    public void setBlockSn(String blockSn) {
        this.blockSn = blockSn;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Stores the caller's map reference, so later changes the caller makes to that map show up
     * here, and passing null makes getHolder return null.
     */
    public void setHolder(HashMap<String, String> holder) {
        this.holder = holder;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMeltFee(String meltFee) {
        this.meltFee = meltFee;
    }

    public void setMrc400Id(String mrc400Id) {
        this.mrc400Id = mrc400Id;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPlatformAddress(String platformAddress) {
        this.platformAddress = platformAddress;
    }

    public void setPlatformCommissionRate(String platformCommissionRate) {
        this.platformCommissionRate = platformCommissionRate;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setPlatformUrl(String platformUrl) {
        this.platformUrl = platformUrl;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public void setSaleFeeAmount(String saleFeeAmount) {
        this.saleFeeAmount = saleFeeAmount;
    }

    public void setSaleToken(String saleToken) {
        this.saleToken = saleToken;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setSellFee(String sellFee) {
        this.sellFee = sellFee;
    }

    public void setServer(String server) {
        this.server = server;
    }

    /**
     * Works like setHolder: the shareholder map is replaced by the given reference, not merged
     * with existing entries.
     */
    public void setShareholder(HashMap<String, String> shareholder) {
        this.shareholder = shareholder;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Replaces tokenInfo with the given reference; passing null here makes getTokenInfo return
     * null.
     */
    public void setTokenInfo(HashMap<String, pojoMRC010> tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public void setTransferable(String transferable) {
        this.transferable = transferable;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
