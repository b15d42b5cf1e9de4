/*
 * Holds a game's information as used for its detail view: identifiers, platform name and icon,
 * genre, description, three picture slots, file size, rebate rate, coupon flag and package name.
 * Every field is a String with a pass-through getter and setter, and none depends on another.
 * Instances are serializable.
 */
package com.quavizo.lhhgame.data.page_game_detail;

import java.io.Serializable;

public class GameInfoDataGameinfo implements Serializable{

    /**
     * Pinning the UID keeps previously serialized instances readable after fields are added. Those
     * added fields are then read back as null.
     */
    private static final long serialVersionUID = 1682464341231239173L;

    private String gameid;
    private String plat_gameid;
    private String pic1;
    private String f_size;
    private String plat_gameicon;
    private String description;
    private String plat_id;
    private String genre_name;
    private String pic2;
    private String plat_gamename;
    private String pic3;

    /**
     * rebate_rate and has_coupon are kept as text. Any numeric or boolean reading of them,
     * including handling null, is up to the caller.
     */
    private String rebate_rate;

    private String has_coupon;

    /**
     * These accessors refer to plat_packagename, which is declared just below them. Java resolves
     * fields regardless of where in the class they are declared.
     */
    public String getPlat_packagename() {
        return plat_packagename;
    }

    public void setPlat_packagename(String plat_packagename) {
        this.plat_packagename = plat_packagename;
    }

    /**
     * Like the other fields, it stays null until its setter runs.
     */
    private String plat_packagename;

    public String getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(String has_coupon) {
        this.has_coupon = has_coupon;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getPlat_gameid() {
        return plat_gameid;
    }

    public void setPlat_gameid(String plat_gameid) {
        this.plat_gameid = plat_gameid;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getGenre_name() {
        return genre_name;
    }

    public void setGenre_name(String genre_name) {
        this.genre_name = genre_name;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPlat_gamename() {
        return plat_gamename;
    }

    public void setPlat_gamename(String plat_gamename) {
        this.plat_gamename = plat_gamename;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getRebate_rate() {
        return rebate_rate;
    }

    public void setRebate_rate(String rebate_rate) {
        this.rebate_rate = rebate_rate;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order as name='value', with null shown as 'null'.
        // has_coupon and plat_packagename are not part of the output.
        return "GameInfoDataGameinfo{" +
                "gameid='" + gameid + '\'' +
                ", plat_gameid='" + plat_gameid + '\'' +
                ", pic1='" + pic1 + '\'' +
                ", f_size='" + f_size + '\'' +
                ", plat_gameicon='" + plat_gameicon + '\'' +
                ", description='" + description + '\'' +
                ", plat_id='" + plat_id + '\'' +
                ", genre_name='" + genre_name + '\'' +
                ", pic2='" + pic2 + '\'' +
                ", plat_gamename='" + plat_gamename + '\'' +
                ", pic3='" + pic3 + '\'' +
                ", rebate_rate='" + rebate_rate + '\'' +
                '}';
    }
}
