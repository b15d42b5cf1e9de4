/*
 * Carries one downloadable game's record as plain string fields, each with a getter and a setter,
 * plus a toString that prints most of them.
 */
package com.quavizo.lhhgame.ui.activity;

/**
 * 下载游戏信息bean
 * */
public class GameDownLoadInfoBean {

    /**
     * Every field starts null and stays null until its setter runs; nothing here validates, trims
     * or converts a value.
     */
    private String c_fee;
    private String gamename;
    private String m_rate;
    private String gameid;
    private String gu_id;
    /**
     * gu_size and update_time are held as strings like the rest, so any numeric or date parsing is
     * left to whoever reads them.
     */
    private String gu_size;
    private String invalid;
    private String logo;
    private String plat_id;
    private String plat_name;
    private String rd;
    private String sort;
    private String type;
    private String update_time;
    private String url;

    /**
     * Each accessor below is a plain pass-through with no checks. A setter accepts null, and the
     * matching getter returns exactly what was last stored.
     */
    public String getC_fee() {
        return c_fee;
    }

    public void setC_fee(String c_fee) {
        this.c_fee = c_fee;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getM_rate() {
        return m_rate;
    }

    public void setM_rate(String m_rate) {
        this.m_rate = m_rate;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGu_id() {
        return gu_id;
    }

    public void setGu_id(String gu_id) {
        this.gu_id = gu_id;
    }

    public String getGu_size() {
        return gu_size;
    }

    public void setGu_size(String gu_size) {
        this.gu_size = gu_size;
    }

    public String getInvalid() {
        return invalid;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getPlat_name() {
        return plat_name;
    }

    public void setPlat_name(String plat_name) {
        this.plat_name = plat_name;
    }

    public String getRd() {
        return rd;
    }

    public void setRd(String rd) {
        this.rd = rd;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Lists gameid through url in declaration order but leaves out c_fee, gamename and m_rate, so
     * those three never appear in the text. A null field prints as null inside its quotes, for
     * example gameid='null'.
     */
    @Override
    public String toString() {
        return "GameDownLoadInfoBean{" +
                "gameid='" + gameid + '\'' +
                ", gu_id='" + gu_id + '\'' +
                ", gu_size='" + gu_size + '\'' +
                ", invalid='" + invalid + '\'' +
                ", logo='" + logo + '\'' +
                ", plat_id='" + plat_id + '\'' +
                ", plat_name='" + plat_name + '\'' +
                ", rd='" + rd + '\'' +
                ", sort='" + sort + '\'' +
                ", type='" + type + '\'' +
                ", update_time='" + update_time + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
