/*
 * Serializable record of one game entry: thirty-five String fields, three screenshot fields among
 * them, plus one boolean. Each field has a getter and setter, and a toString prints most of them.
 * Values are stored as given with no parsing or checks, so unset Strings read as null and the
 * boolean starts false. The boolean isBt and the String is_bt are separate fields; setting one
 * never changes the other, so code that reads both must keep them in step itself.
 */
package com.quavizo.lhhgame.data.page_game;

import java.io.Serializable;

public class GameList implements Serializable {
    /**
     * Fixed so serialized GameList objects stay readable across compatible edits. No field is
     * transient, so all of them go into the serialized form. Renaming a field silently drops its
     * stored value on read, and changing a field's type makes older forms fail to deserialize.
     */
    private static final long serialVersionUID = 887541201756819135L;
    /**
     * The three screenshots are separate fields rather than a list, so adding a fourth needs a new
     * field plus accessors; toString leaves all three out.
     */
    private String screenshot1;
    private String screenshot2;
    private String screenshot3;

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

    /**
     * The explicit false matches the boolean default. This initializer runs on new but not during
     * deserialization, where the stored value is restored instead.
     */
    private boolean isBt = false;
    private String apkdir;
    private String app_discount;
    private String app_rate;
    private String client_type;
    private String dc_expiry;
    private String dc_rate;
    private String discount;
    private String gameicon;
    private String gameid;
    private String gamename;
    private String gameshort;
    private String genre_name;
    private String h5url;
    /**
     * id and gameid are independent fields; nothing here keeps them equal or relates one to the
     * other.
     */
    private String id;
    private String iosdir;
    private String is_del;
    private String is_trade;
    private String plat_id;
    private String rate;
    /**
     * rate, discount, apksize, iossize and sort are all String, so sorting by sort as text puts
     * "10" before "9", and any arithmetic needs a parse that can fail on null or empty values.
     */
    private String sort;
    private String appindexshow;
    private String axy_apk_gu_id;
    private String axy_ios_gu_id;
    private String iossize;
    /**
     * Neither setIs_bt nor setBt touches the other field; setIs_bt("1") still leaves isBt()
     * returning false.
     */
    private String is_bt;
    private String apksize;
    private String gamedes;
    private String is_pingbi;
    private String shoufa;
    private String showinapp;

    /**
     * isBt and setBt form the bean-style accessor pair for a boolean property named bt. This is
     * distinct from getIs_bt and setIs_bt for the String, so anything mapping properties by
     * accessor name sees two separate properties, bt and is_bt.
     */
    public boolean isBt() {
        return isBt;
    }

    public void setBt(boolean bt) {
        isBt = bt;
    }

    /**
     * These accessors come before the axy_apk_discount and plat_name fields are declared further
     * down; field order in the class body has no effect on them.
     */
    public String getAxy_apk_discount() {
        return axy_apk_discount;
    }

    public void setAxy_apk_discount(String axy_apk_discount) {
        this.axy_apk_discount = axy_apk_discount;
    }

    public String getPlat_name() {
        return plat_name;
    }

    public void setPlat_name(String plat_name) {
        this.plat_name = plat_name;
    }

    /**
     * Declared apart from the main block but serialized like the rest; toString prints these two
     * last.
     */
    private String axy_apk_discount;
    private String plat_name;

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

    public String getIossize() {
        return iossize;
    }

    public void setIossize(String iossize) {
        this.iossize = iossize;
    }

    public String getIs_bt() {
        return is_bt;
    }

    public void setIs_bt(String is_bt) {
        this.is_bt = is_bt;
    }

    /**
     * Concatenates thirty-two fields: the main String block in declaration order, then
     * axy_apk_discount and plat_name. The three screenshots and isBt are left out. An unset gameid
     * prints as gameid='null', which looks the same as a stored string "null".
     */
    @Override
    public String toString() {
        return "GameList{" +
                "apkdir='" + apkdir + '\'' +
                ", app_discount='" + app_discount + '\'' +
                ", app_rate='" + app_rate + '\'' +
                ", client_type='" + client_type + '\'' +
                ", dc_expiry='" + dc_expiry + '\'' +
                ", dc_rate='" + dc_rate + '\'' +
                ", discount='" + discount + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", gameshort='" + gameshort + '\'' +
                ", genre_name='" + genre_name + '\'' +
                ", h5url='" + h5url + '\'' +
                ", id='" + id + '\'' +
                ", iosdir='" + iosdir + '\'' +
                ", is_del='" + is_del + '\'' +
                ", is_trade='" + is_trade + '\'' +
                ", plat_id='" + plat_id + '\'' +
                ", rate='" + rate + '\'' +
                ", sort='" + sort + '\'' +
                ", appindexshow='" + appindexshow + '\'' +
                ", axy_apk_gu_id='" + axy_apk_gu_id + '\'' +
                ", axy_ios_gu_id='" + axy_ios_gu_id + '\'' +
                ", iossize='" + iossize + '\'' +
                ", is_bt='" + is_bt + '\'' +
                ", apksize='" + apksize + '\'' +
                ", gamedes='" + gamedes + '\'' +
                ", is_pingbi='" + is_pingbi + '\'' +
                ", shoufa='" + shoufa + '\'' +
                ", showinapp='" + showinapp + '\'' +
                ", axy_apk_discount='" + axy_apk_discount + '\'' +
                ", plat_name='" + plat_name + '\'' +
                '}';
    }


}
