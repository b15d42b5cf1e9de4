/*
 * Holds three independent String fields, gameid, plat_gamename and plat_gameicon. Each has a plain
 * getter and setter that neither checks nor converts, so an unset field reads back as null and any
 * text, empty included, is kept as given.
 */
package com.quavizo.lhhgame.data;

public class DataBean {
    private String gameid;
    private String plat_gamename;
    private String plat_gameicon;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getPlat_gamename() {
        return plat_gamename;
    }

    public void setPlat_gamename(String plat_gamename) {
        this.plat_gamename = plat_gamename;
    }

    public String getPlat_gameicon() {
        return plat_gameicon;
    }

    public void setPlat_gameicon(String plat_gameicon) {
        this.plat_gameicon = plat_gameicon;
    }
}
