/*
 * Holds seller, buyer, amount, date, status and platform values for one record as a mutable bean,
 * plus two nested pojoMRC010 objects. Every amount-like value is kept as a String and every
 * date-like value as a nullable Integer, so no parsing, arithmetic or range checking happens here.
 * Setters store whatever they are given, including null. Five getters (buyer, seller, platform
 * name, URL and address) replace a null field with an empty string and keep it, so reading them
 * has a side effect; the other getters return fields exactly as stored.
 */
package co.draralix.metawallet.pojo;

public class pojoDEX010 {

	private String id;
	private String seller;
	private String buyer;
	/**
	 * Amounts are strings, so comparing or summing them needs explicit parsing by the caller; in
	 * string order "10" sorts before "9".
	 */
	private String buyAmount;
	private String sellAmount;
	/**
	 * Date fields are boxed Integers that stay null until set; unboxing an unset one into an int
	 * throws NullPointerException.
	 */
	private Integer regdate;
	private Integer completeDate;
	private String saleAmount;
	private String feeAmount;
	private Integer status;
	private Integer updateDate;
	private Integer cancelDate;
	private Integer type;
	private Integer saleType;
	private Integer startDate;
	private Integer endDate;
	private String startAmount;
	private String bidAmount;
	private Integer blockSn;
	private String server;
	private Integer calcenDate;
	private String platformName;
	private String platformUrl;
	private String platformAddress;
	private String platformCommissionRate;

	private String amount;
	private String min_trade_unit;
	private String calcTotalPrice;
	/**
	 * token is a boxed Integer, so it can be null and should be compared with equals rather than
	 * ==.
	 */
	private Integer token;

    /**
     * Two separate pojoMRC010 references; nothing links or copies one into the other, and either
     * may be null.
     */
    private pojoMRC010 mrc010;
    private pojoMRC010 mrc010Item;

	public String getAmount() {
		return amount;
	}

	public String getBidAmount() {
		return bidAmount;
	}

	public Integer getBlockSn() {
		return blockSn;
	}

	public String getBuyAmount() {
		return buyAmount;
	}

	/**
	 * Replaces a null buyer with "" and writes it back, so after the first call the field itself
	 * is "" and a null passed to setBuyer is never visible through this getter.
	 */
	public String getBuyer() {
		if (buyer == null)
			buyer="";
		return buyer;
	}

	public String getCalcTotalPrice() {
		return calcTotalPrice;
	}

	public Integer getCalcenDate() {
		return calcenDate;
	}

	public Integer getCancelDate() {
		return cancelDate;
	}

	public Integer getCompleteDate() {
		return completeDate;
	}

	public Integer getEndDate() {
		return endDate;
	}

	public String getFeeAmount() {
		return feeAmount;
	}

	public String getId() {
		return id;
	}

	public String getMin_trade_unit() {
		return min_trade_unit;
	}

	public pojoMRC010 getMrc010() {
		return mrc010;
	}

	public pojoMRC010 getMrc010Item() {
		return mrc010Item;
	}

	/**
	 * Same null-to-empty rewrite as getBuyer, so callers can test isEmpty() without a null check.
	 */
	public String getPlatformAddress() {
		if (platformAddress == null)
			platformAddress = "";
		return platformAddress;
	}

	public String getPlatformCommissionRate() {
		return platformCommissionRate;
	}

	public String getPlatformName() {
		if (platformName == null)
			platformName = "";
		return platformName;
	}

	public String getPlatformUrl() {
		if (platformUrl == null)
			platformUrl = "";
		return platformUrl;
	}

	public Integer getRegdate() {
		return regdate;
	}

	public String getSaleAmount() {
		return saleAmount;
	}

	public Integer getSaleType() {
		return saleType;
	}

	public String getSellAmount() {
		return sellAmount;
	}

	public String getSeller() {
		if (seller == null)
			seller="";
		return seller;
	}

	public String getServer() {
		return server;
	}

	public String getStartAmount() {
		return startAmount;
	}

	public Integer getStartDate() {
		return startDate;
	}

	/**
	 * Returns the boxed status as stored; a caller writing int s = getStatus() fails with
	 * NullPointerException when it was never set.
	 */
	public Integer getStatus() {
		return status;
	}

	public Integer getToken() {
		return token;
	}

	public Integer getType() {
		return type;
	}

	public Integer getUpdateDate() {
		return updateDate;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBidAmount(String bidAmount) {
		this.bidAmount = bidAmount;
	}

	public void setBlockSn(Integer blockSn) {
		this.blockSn = blockSn;
	}

	public void setBuyAmount(String buyAmount) {
		this.buyAmount = buyAmount;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public void setCalcTotalPrice(String calcTotalPrice) {
		this.calcTotalPrice = calcTotalPrice;
	}

	public void setCalcenDate(Integer calcenDate) {
		this.calcenDate = calcenDate;
	}

	public void setCancelDate(Integer cancelDate) {
		this.cancelDate = cancelDate;
	}

	public void setCompleteDate(Integer completeDate) {
		this.completeDate = completeDate;
	}

	public void setEndDate(Integer endDate) {
		this.endDate = endDate;
	}

	public void setFeeAmount(String feeAmount) {
		this.feeAmount = feeAmount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMin_trade_unit(String min_trade_unit) {
		this.min_trade_unit = min_trade_unit;
	}

	public void setMrc010(pojoMRC010 mrc010) {
		this.mrc010 = mrc010;
	}

	public void setMrc010Item(pojoMRC010 mrc010Item) {
		this.mrc010Item = mrc010Item;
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

	public void setRegdate(Integer regdate) {
		this.regdate = regdate;
	}

	public void setSaleAmount(String saleAmount) {
		this.saleAmount = saleAmount;
	}

	public void setSaleType(Integer saleType) {
		this.saleType = saleType;
	}

	public void setSellAmount(String sellAmount) {
		this.sellAmount = sellAmount;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setStartAmount(String startAmount) {
		this.startAmount = startAmount;
	}

	public void setStartDate(Integer startDate) {
		this.startDate = startDate;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setToken(Integer token) {
		this.token = token;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUpdateDate(Integer updateDate) {
		this.updateDate = updateDate;
	}


}
