/*
 * Holds one game's detail record as a bag of text values: naming, genre, screenshots, identifiers,
 * several discount and rate values, client and package data, and a set of flag-like fields. Every
 * field is a String with a matching getter and setter. No field is derived from another, and
 * nothing is validated or parsed, so whatever text a setter receives is exactly what the getter
 * returns. The class can be created with its implicit no-argument constructor and filled by
 * setters in any order. It implements Serializable so instances can be written and read back as a
 * unit, and toString renders most of its state for logging.
 */
package com.quavizo.lhhgame.data.page_game_detail;

import java.io.Serializable;

/**
 * <p>文件描述：游戏详情实体类<p>
 */
public class GameInfoData implements Serializable{

    /**
     * The UID is fixed, so adding a field keeps old serialized instances readable under Java
     * serialization, with the new field left null. Removing a field, or changing its type, breaks
     * that compatibility unless this value is managed deliberately.
     */
    private static final long serialVersionUID = 8662791962963261440L;

    /**
     * Every field starts as null until its setter runs. No constructor or setter assigns a
     * default, so a reader must treat null as "not provided" for each value independently.
     */
    private String genrename;
    private String screenshot1;
    private String screenshot2;
    private String screenshot3;
    private String id;
    private String gameid;
    private String plat_id;
    private String sort;
    /**
     * The discount, rate and expiry values are stored as raw text, and no arithmetic happens here.
     * A caller that needs a number must parse it and handle null or empty text itself, since
     * Double.parseDouble throws on both.
     */
    private String discount;
    private String app_discount;
    private String rate;
    private String dc_rate;
    private String app_rate;
    private String dc_expiry;
    private String gamename;
    private String gameshort;
    private String gameicon;
    private String gamedes;
    private String client_type;
    private String apkdir;
    private String iosdir;
    /**
     * The sizes are also plain text, so any unit or format comes from whoever calls the setter.
     */
    private String apksize;
    private String iossize;
    /**
     * genre_name and genrename are two independent fields, each with its own accessor pair.
     * Setting one leaves the other unchanged, so they can hold different values.
     */
    private String genre_name;
    private String is_del;
    private String showinapp;
    private String h5url;
    private String is_trade;
    private String is_pingbi;
    private String shoufa;
    private String is_bt;
    private String appindexshow;
    private String axy_apk_gu_id;
    private String axy_ios_gu_id;
    private String plat_name;
    private String axy_plat_name;
    private String type;

    /**
     * axyscdiscount and axyrddiscount are declared apart from the other fields, and their
     * accessors come first in the class. Neither field appears in toString.
     */
    private String axyscdiscount;

    private String axyrddiscount;

    /**
     * Each accessor only reads or writes its field, with no checks. A setter accepts null and
     * empty text alike.
     */
    public String getAxy_plat_name() {
        return axy_plat_name;
    }

    public void setAxy_plat_name(String axy_plat_name) {
        this.axy_plat_name = axy_plat_name;
    }

    public String getAxyscdiscount() {
        return axyscdiscount;
    }

    public void setAxyscdiscount(String axyscdiscount) {
        this.axyscdiscount = axyscdiscount;
    }

    public String getAxyrddiscount() {
        return axyrddiscount;
    }

    public void setAxyrddiscount(String axyrddiscount) {
        this.axyrddiscount = axyrddiscount;
    }

    public String getGenrename() {
        return genrename;
    }

    public void setGenrename(String genrename) {
        this.genrename = genrename;
    }

    public String getScreenshot1() {
        return screenshot1;
    }

    public void setScreenshot1(String screenshot1) {
        this.screenshot1 = screenshot1;
    }

    public String getScreenshot2() {
        return screenshot2;
    }

    public void setScreenshot2(String screenshot2) {
        this.screenshot2 = screenshot2;
    }

    public String getScreenshot3() {
        return screenshot3;
    }

    public void setScreenshot3(String screenshot3) {
        this.screenshot3 = screenshot3;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getApp_discount() {
        return app_discount;
    }

    public void setApp_discount(String app_discount) {
        this.app_discount = app_discount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDc_rate() {
        return dc_rate;
    }

    public void setDc_rate(String dc_rate) {
        this.dc_rate = dc_rate;
    }

    public String getApp_rate() {
        return app_rate;
    }

    public void setApp_rate(String app_rate) {
        this.app_rate = app_rate;
    }

    public String getDc_expiry() {
        return dc_expiry;
    }

    public void setDc_expiry(String dc_expiry) {
        this.dc_expiry = dc_expiry;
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

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getGamedes() {
        return gamedes;
    }

    public void setGamedes(String gamedes) {
        this.gamedes = gamedes;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getApkdir() {
        return apkdir;
    }

    public void setApkdir(String apkdir) {
        this.apkdir = apkdir;
    }

    public String getIosdir() {
        return iosdir;
    }

    public void setIosdir(String iosdir) {
        this.iosdir = iosdir;
    }

    public String getApksize() {
        return apksize;
    }

    public void setApksize(String apksize) {
        this.apksize = apksize;
    }

    public String getIossize() {
        return iossize;
    }

    public void setIossize(String iossize) {
        this.iossize = iossize;
    }

    public String getGenre_name() {
        return genre_name;
    }

    public void setGenre_name(String genre_name) {
        this.genre_name = genre_name;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getShowinapp() {
        return showinapp;
    }

    public void setShowinapp(String showinapp) {
        this.showinapp = showinapp;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getIs_trade() {
        return is_trade;
    }

    public void setIs_trade(String is_trade) {
        this.is_trade = is_trade;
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

    public String getIs_bt() {
        return is_bt;
    }

    public void setIs_bt(String is_bt) {
        this.is_bt = is_bt;
    }

    public String getAppindexshow() {
        return appindexshow;
    }

    public void setAppindexshow(String appindexshow) {
        this.appindexshow = appindexshow;
    }

    public String getAxy_apk_gu_id() {
        return axy_apk_gu_id;
    }

    public void setAxy_apk_gu_id(String axy_apk_gu_id) {
        this.axy_apk_gu_id = axy_apk_gu_id;
    }

    public String getAxy_ios_gu_id() {
        return axy_ios_gu_id;
    }

    public void setAxy_ios_gu_id(String axy_ios_gu_id) {
        this.axy_ios_gu_id = axy_ios_gu_id;
    }

    public String getPlat_name() {
        return plat_name;
    }

    public void setPlat_name(String plat_name) {
        this.plat_name = plat_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The class does not override equals or hashCode, so two instances with identical text still
     * compare by identity.
     */
    @Override
    public String toString() {
        // Concatenates the fields in declaration order, each quoted as name='value'. A null field
        // prints as 'null', so null and the literal text "null" look the same here. axyscdiscount
        // and axyrddiscount are not included, so two objects that differ only in those fields
        // produce the same string.
        return "GameInfoData{" +
                "genrename='" + genrename + '\'' +
                ", screenshot1='" + screenshot1 + '\'' +
                ", screenshot2='" + screenshot2 + '\'' +
                ", screenshot3='" + screenshot3 + '\'' +
                ", id='" + id + '\'' +
                ", gameid='" + gameid + '\'' +
                ", plat_id='" + plat_id + '\'' +
                ", sort='" + sort + '\'' +
                ", discount='" + discount + '\'' +
                ", app_discount='" + app_discount + '\'' +
                ", rate='" + rate + '\'' +
                ", dc_rate='" + dc_rate + '\'' +
                ", app_rate='" + app_rate + '\'' +
                ", dc_expiry='" + dc_expiry + '\'' +
                ", gamename='" + gamename + '\'' +
                ", gameshort='" + gameshort + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", gamedes='" + gamedes + '\'' +
                ", client_type='" + client_type + '\'' +
                ", apkdir='" + apkdir + '\'' +
                ", iosdir='" + iosdir + '\'' +
                ", apksize='" + apksize + '\'' +
                ", iossize='" + iossize + '\'' +
                ", genre_name='" + genre_name + '\'' +
                ", is_del='" + is_del + '\'' +
                ", showinapp='" + showinapp + '\'' +
                ", h5url='" + h5url + '\'' +
                ", is_trade='" + is_trade + '\'' +
                ", is_pingbi='" + is_pingbi + '\'' +
                ", shoufa='" + shoufa + '\'' +
                ", is_bt='" + is_bt + '\'' +
                ", appindexshow='" + appindexshow + '\'' +
                ", axy_apk_gu_id='" + axy_apk_gu_id + '\'' +
                ", axy_ios_gu_id='" + axy_ios_gu_id + '\'' +
                ", plat_name='" + plat_name + '\'' +
                ", axy_plat_name='" + axy_plat_name + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

}
