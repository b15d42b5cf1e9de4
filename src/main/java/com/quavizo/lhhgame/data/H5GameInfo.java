/*
 * Carries nine String fields for one game record, each with a getter and setter, plus a toString
 * that prints all nine in declaration order. No value is parsed or validated, so every field is
 * null until its setter runs and keeps whatever text it receives.
 */
package com.quavizo.lhhgame.data;

public class H5GameInfo {

    private String app_discount;
    private String client_type;
    private String gamedes;
    private String gameicon;
    private String gameid;
    private String gamename;
    private String genrename;
    private String h5url;
    /**
     * Kept as text like the rest, so comparing two sort values directly orders "10" before "9";
     * numeric ordering needs a parse first, which fails on null or empty input.
     */
    private String sort;



    /**
     * Built by plain concatenation, so an unset field prints as null inside the quotes; with only
     * gameid set to "7" the result starts H5GameInfo{app_discount='null', client_type='null',
     * gamedes='null', gameicon='null', gameid='7', and so on. Quotes inside a value are not
     * escaped.
     */
    @Override
    public String toString() {
        return "H5GameInfo{" +
                "app_discount='" + app_discount + '\'' +
                ", client_type='" + client_type + '\'' +
                ", gamedes='" + gamedes + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", genrename='" + genrename + '\'' +
                ", h5url='" + h5url + '\'' +
                ", sort='" + sort + '\'' +
                '}';
    }

    public String getApp_discount() {
        return app_discount;
    }

    public void setApp_discount(String app_discount) {
        this.app_discount = app_discount;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getGamedes() {
        return gamedes;
    }

    public void setGamedes(String gamedes) {
        this.gamedes = gamedes;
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

    public String getGenrename() {
        return genrename;
    }

    public void setGenrename(String genrename) {
        this.genrename = genrename;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
