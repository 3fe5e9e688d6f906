/*
 * Holds one record as mutable fields, mostly Strings, with getters and setters. getCommission is
 * the one method with logic: it normalises the stored commission text through BigDecimal on every
 * read. Unlike the maps in pojoMRC401, the fields reserve, holder, socialmedia and tokenInfo start
 * null, and this class declares no setter for them.
 */
package co.draralix.metawallet.pojo;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class pojoMRC402 {

    private String sn, creator, id, blockSn, name, url, imageUrl, totalSupply, information, meltedAmount, server, data, commission, expireDate;
    /**
     * This is a primitive int, so it reads 0 rather than null until setDecimal runs.
     */
    private int decimal;
    private ArrayList<pojoMRC010> reserve;
    private HashMap<String, String> holder,socialmedia;
    private ArrayList<pojoMRC010> tokenInfo;
    /**
     * Typed as Object, so any value can be stored; callers must check the runtime type before
     * casting.
     */
    private Object copyrightCountry;
    private Object copyrightNumber;
    private Object copyrightRegistrar;

    public String getBlockSn() {
        return blockSn;
    }

    public String getCommission() {
        // Parses the text on each call. A null commission throws NullPointerException and
        // non-numeric text throws NumberFormatException, so setCommission must have received a
        // numeric string first.
        BigDecimal bd = new BigDecimal(commission);
        // Zero of any scale, such as "0.000", returns "0". Otherwise trailing zeros are dropped,
        // so "5.2500" becomes "5.25", but "100" becomes "1E+2" because the stripped value has a
        // negative scale and toString then uses exponent notation.
        return bd.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0).toString() : bd.stripTrailingZeros().toString();
    }

    public Object getCopyrightCountry() {
        return copyrightCountry;
    }

    public Object getCopyrightNumber() {
        return copyrightNumber;
    }

    public Object getCopyrightRegistrar() {
        return copyrightRegistrar;
    }

    public String getCreator() {
        return creator;
    }

    public String getData() {
        return data;
    }

    public int getDecimal() {
        return decimal;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public HashMap<String, String> getHolder() {
        return holder;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInformation() {
        return information;
    }

    public String getMeltedAmount() {
        return meltedAmount;
    }

    public String getName() {
        return name;
    }

    public ArrayList<pojoMRC010> getReserve() {
        return reserve;
    }

    public String getServer() {
        return server;
    }

    public String getSn() {
        return sn;
    }

    public HashMap<String, String> getSocialmedia() {
        return socialmedia;
    }

    public ArrayList<pojoMRC010> getTokenInfo() {
        return tokenInfo;
    }

    public String getTotalSupply() {
        return totalSupply;
    }

    public String getUrl() {
        return url;
    }

    public void setBlockSn(String blockSn) {
        this.blockSn = blockSn;
    }

    /**
     * Stores the raw text without checking it; parsing, and any failure from it, happen later in
     * getCommission.
     */
    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCopyrightCountry(Object copyrightCountry) {
        this.copyrightCountry = copyrightCountry;
    }

    public void setCopyrightNumber(Object copyrightNumber) {
        this.copyrightNumber = copyrightNumber;
    }

    public void setCopyrightRegistrar(Object copyrightRegistrar) {
        this.copyrightRegistrar = copyrightRegistrar;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setMeltedAmount(String meltedAmount) {
        this.meltedAmount = meltedAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTotalSupply(String totalSupply) {
        this.totalSupply = totalSupply;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
