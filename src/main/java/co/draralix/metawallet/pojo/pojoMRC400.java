/*
 * Mutable bean for one record holding identity, naming, URL and description strings, a creator, an
 * int timestamp, three maps and a raw data string. Getters hand back the stored references and
 * setters store the passed ones, so the maps are shared: changing a map obtained from getPartner
 * changes this object too.
 */
package co.draralix.metawallet.pojo;

import java.util.HashMap;

public class pojoMRC400 {

	private String id;
	private String sn;
	private String url;
	private String name;
	private String server;
	private String creator;
	private String description;
	private String imageUrl;
	private String itemImageUrl;
	private String itemUrl;
	/**
	 * blockSn is a String here, while the DEX beans keep blockSn as an Integer, so moving a value
	 * between them needs parsing.
	 */
	private String blockSn;
	/**
	 * timestamp is a primitive int, so an unset value reads as 0 rather than null and cannot
	 * signal absence.
	 */
	private int timestamp;
	private HashMap<String, String> socialmedia;
	private HashMap<String, String> partner;
	/**
	 * tokenInfo maps string keys to pojoMRC010 objects; it is null until setTokenInfo is called,
	 * so callers must check before lookups.
	 */
	private HashMap<String, pojoMRC010> tokenInfo;
	private String data;

	public String getBlockSn() {
		return blockSn;
	}

	public String getCreator() {
		return creator;
	}

	public String getData() {
		return data;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getItemImageUrl() {
		return itemImageUrl;
	}

	public String getItemUrl() {
		return itemUrl;
	}

	public String getName() {
		return name;
	}

	public HashMap<String, String> getPartner() {
		return partner;
	}

	public String getServer() {
		return server;
	}

	public String getSn() {
		return sn;
	}

	/**
	 * Returns the live map, not a copy, and null if it was never set.
	 */
	public HashMap<String, String> getSocialmedia() {
		return socialmedia;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public HashMap<String, pojoMRC010> getTokenInfo() {
		return tokenInfo;
	}

	public String getUrl() {
		return url;
	}

	public void setBlockSn(String blockSn) {
		this.blockSn = blockSn;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setItemImageUrl(String itemImageUrl) {
		this.itemImageUrl = itemImageUrl;
	}

	public void setItemUrl(String itemUrl) {
		this.itemUrl = itemUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPartner(HashMap<String, String> partner) {
		this.partner = partner;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setSocialmedia(HashMap<String, String> socialmedia) {
		this.socialmedia = socialmedia;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public void setTokenInfo(HashMap<String, pojoMRC010> tokenInfo) {
		this.tokenInfo = tokenInfo;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
