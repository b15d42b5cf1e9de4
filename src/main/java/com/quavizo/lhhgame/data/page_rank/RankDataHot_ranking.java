/*
 * Serializable record for one hot-ranking entry, with the same eight text fields, accessors and
 * text form as RankDataDownload_ranking; it is a separate type, so RankData's hot list accepts
 * only these objects and not download entries.
 */
package com.quavizo.lhhgame.data.page_rank;

import java.io.Serializable;

public class RankDataHot_ranking implements Serializable {
    /**
     * Distinct from the download entry's value; keep it fixed so stored hot entries still
     * deserialize.
     */
    private static final long serialVersionUID = 282875664617200105L;
    private String plat_packagename;
    private String gameid;
    private String f_size;
    private String plat_gameicon;
    private String name;
    /**
     * Stars, sizes and rates arrive as strings; nothing here checks or converts them, so callers
     * parsing them must cope with null and malformed text.
     */
    private String stars;
    private String plat_gamename;
    private String rebate_rate;

    public String getPlat_packagename() {
        return plat_packagename;
    }

    public void setPlat_packagename(String plat_packagename) {
        this.plat_packagename = plat_packagename;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getF_size() {
        return f_size;
    }

    public void setF_size(String f_size) {
        this.f_size = f_size;
    }

    public String getPlat_gameicon() {
        return plat_gameicon;
    }

    public void setPlat_gameicon(String plat_gameicon) {
        this.plat_gameicon = plat_gameicon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getPlat_gamename() {
        return plat_gamename;
    }

    public void setPlat_gamename(String plat_gamename) {
        this.plat_gamename = plat_gamename;
    }

    public String getRebate_rate() {
        return rebate_rate;
    }

    public void setRebate_rate(String rebate_rate) {
        this.rebate_rate = rebate_rate;
    }

    /**
     * Omits plat_packagename, so two entries differing only in package print alike; nulls appear
     * as 'null' between quotes.
     */
    @Override
    public String toString() {
        return "RankDataHot_ranking{" +
                "gameid='" + gameid + '\'' +
                ", f_size='" + f_size + '\'' +
                ", plat_gameicon='" + plat_gameicon + '\'' +
                ", name='" + name + '\'' +
                ", stars='" + stars + '\'' +
                ", plat_gamename='" + plat_gamename + '\'' +
                ", rebate_rate='" + rebate_rate + '\'' +
                '}';
    }
}
