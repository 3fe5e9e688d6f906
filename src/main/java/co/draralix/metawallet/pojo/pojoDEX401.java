/*
 * Holds seller, buyer, amount, date, status and platform values for one record linked to a
 * pojoMRC401, as a mutable bean. The linked object's identifier is kept separately in mrc401Id
 * next to the full nested object, along with a nested pojoMRC010. Amounts, rates and identifiers
 * are Strings and date-like fields are nullable Integers, so the class does no parsing or
 * validation. Every getter returns its field exactly as stored and every setter stores its
 * argument unchanged, null included, so callers must handle null buyer, seller and platform values
 * themselves.
 */
package co.draralix.metawallet.pojo;

public class pojoDEX401 {

	private String id;
	/**
	 * mrc401Id and mrc401 are set independently; nothing here keeps the id matching the nested
	 * object, so a caller changing one must change the other.
	 */
	private String mrc401Id;
	private String seller;
	private String buyer;
	/**
	 * Quantities are Strings: numeric comparison or arithmetic needs parsing first, and "1.50" and
	 * "1.5" are unequal as strings though equal in value.
	 */
	private String buyAmount;
	private String sellAmount;
	/**
	 * Boxed Integer dates default to null; auto-unboxing an unset one throws NullPointerException.
	 */
	private Integer regdate;
	private Integer completeDate;
	private String saleAmount;
	private String feeAmount;
	private Integer status;
	private Integer updateDate;
	private Integer cancelDate;
	private Integer saleType;
	private Integer startDate;
	private Integer endDate;
	private String startAmount;
	private String bidAmount;
	private Integer blockSn;
	private String server;
	private Integer calcenDate;
	private String platformName;

	private String amount;

	private Integer token;

	private String platformUrl;
	private String platformAddress;
	private String platformCommissionRate;

    private pojoMRC010 mrc010;

    private pojoMRC401 mrc401;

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
	 * Returns null when no buyer was set, whereas getBuyer in pojoDEX010 would return "", so code
	 * shared across both beans must null-check here.
	 */
	public String getBuyer() {
		return buyer;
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

	public pojoMRC010 getMrc010() {
		return mrc010;
	}

	public pojoMRC401 getMrc401() {
		return mrc401;
	}

	public String getMrc401Id() {
		return mrc401Id;
	}

	/**
	 * The platform getters likewise pass null through unchanged.
	 */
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
	 * status is a boxed Integer; compare with equals rather than == since two Integer objects
	 * outside the small-value cache can differ by identity while equal in value.
	 */
	public Integer getStatus() {
		return status;
	}

	public Integer getToken() {
		return token;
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

	public void setMrc010(pojoMRC010 mrc010) {
		this.mrc010 = mrc010;
	}

	public void setMrc401(pojoMRC401 mrc401) {
		this.mrc401 = mrc401;
	}

	public void setMrc401Id(String mrc401Id) {
		this.mrc401Id = mrc401Id;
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

	public void setUpdateDate(Integer updateDate) {
		this.updateDate = updateDate;
	}

}
