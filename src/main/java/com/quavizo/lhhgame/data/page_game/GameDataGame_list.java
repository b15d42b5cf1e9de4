/*
 * Holds one game entry as twenty-five String fields with plain getters and setters, and implements
 * Serializable so an entry can be stored or passed with Java serialization. No setter validates or
 * converts its input, so values that look numeric or like flags (the rates, discount, sort,
 * apksize and the is_ fields) stay as the exact text given. Any field is null until its setter is
 * called.
 */
package com.quavizo.lhhgame.data.page_game;

import java.io.Serializable;

public class GameDataGame_list implements Serializable{

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 887541201756819135L;
	
	/**
	 * Every field is a String, so callers that need numbers or booleans must parse them and handle
	 * null or malformed text themselves.
	 */
	private String apkdir;
	private String app_discount;
	private String app_rate;
	private String client_type;
	private String dc_expiry;
	private String dc_rate;
	private String discount;
	private String gameicon;
	/**
	 * gameid and id are separate fields and nothing here keeps them equal or related.
	 */
	private String gameid;
	private String gamename;
	private String gameshort;
	private String genre_name;
	private String h5url;
	private String id;
	private String iosdir;
	private String is_del;
	private String is_trade;
	private String plat_id;
	/**
	 * rate, app_rate and dc_rate are three independent values; no getter picks or combines them.
	 */
	private String rate;
	private String sort;
	private String apksize;
	private String gamedes;
	private String is_pingbi;
	private String shoufa;
	private String showinapp;

	/**
	 * Each getter returns the stored reference as is, null if the setter was never called.
	 */
	public String getApkdir() {
		return apkdir;
	}

	public void setApkdir(String apkdir) {
		this.apkdir = apkdir;
	}

	public String getApp_discount() {
		return app_discount;
	}

	public void setApp_discount(String app_discount) {
		this.app_discount = app_discount;
	}

	public String getApp_rate() {
		return app_rate;
	}

	public void setApp_rate(String app_rate) {
		this.app_rate = app_rate;
	}

	public String getClient_type() {
		return client_type;
	}

	public void setClient_type(String client_type) {
		this.client_type = client_type;
	}

	public String getDc_expiry() {
		return dc_expiry;
	}

	public void setDc_expiry(String dc_expiry) {
		this.dc_expiry = dc_expiry;
	}

	public String getDc_rate() {
		return dc_rate;
	}

	public void setDc_rate(String dc_rate) {
		this.dc_rate = dc_rate;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getGameicon() {
		return gameicon;
	}

	public void setGameicon(String gameicon) {
		this.gameicon = gameicon;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getGamename() {
		return gamename;
	}

	public void setGamename(String gamename) {
		this.gamename = gamename;
	}

	public String getGameshort() {
		return gameshort;
	}

	public void setGameshort(String gameshort) {
		this.gameshort = gameshort;
	}

	public String getGenre_name() {
		return genre_name;
	}

	public void setGenre_name(String genre_name) {
		this.genre_name = genre_name;
	}

	public String getH5url() {
		return h5url;
	}

	public void setH5url(String h5url) {
		this.h5url = h5url;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIosdir() {
		return iosdir;
	}

	public void setIosdir(String iosdir) {
		this.iosdir = iosdir;
	}

	public String getIs_del() {
		return is_del;
	}

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}

	public String getIs_trade() {
		return is_trade;
	}

	public void setIs_trade(String is_trade) {
		this.is_trade = is_trade;
	}

	public String getPlat_id() {
		return plat_id;
	}

	public void setPlat_id(String plat_id) {
		this.plat_id = plat_id;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getApksize() {
		return apksize;
	}

	public void setApksize(String apksize) {
		this.apksize = apksize;
	}

	public String getGamedes() {
		return gamedes;
	}

	public void setGamedes(String gamedes) {
		this.gamedes = gamedes;
	}

	public String getIs_pingbi() {
		return is_pingbi;
	}

	public void setIs_pingbi(String is_pingbi) {
		this.is_pingbi = is_pingbi;
	}

	public String getShoufa() {
		return shoufa;
	}

	public void setShoufa(String shoufa) {
		this.shoufa = shoufa;
	}

	public String getShowinapp() {
		return showinapp;
	}

	public void setShowinapp(String showinapp) {
		this.showinapp = showinapp;
	}
}
