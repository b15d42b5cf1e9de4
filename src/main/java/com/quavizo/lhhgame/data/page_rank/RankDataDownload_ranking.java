/*
 * Serializable record for one download-ranking entry: eight text fields, each with a getter and
 * setter that store and return the value unchanged, with no checks, so null or empty values pass
 * through to readers.
 */
package com.quavizo.lhhgame.data.page_rank;

import java.io.Serializable;

public class RankDataDownload_ranking implements Serializable {
    /**
     * Changing this value makes instances serialized under the old one fail to deserialize.
     */
    private static final long serialVersionUID = 8658254340645846183L;
    private String plat_packagename;
    private String gameid;
    /**
     * Kept as text like every field here; code that compares sizes, stars or rates must parse them
     * and handle null or non-numeric input itself.
     */
    private String f_size;
    private String plat_gameicon;
    private String name;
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
     * Lists the fields in declaration order but leaves out plat_packagename; a null field prints
     * as 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "RankDataDownload_ranking{" +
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
