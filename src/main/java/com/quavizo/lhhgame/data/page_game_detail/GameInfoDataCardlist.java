/*
 * Holds one card entry tied to a game and platform: content, name, usage text, price, counts, card
 * and game identifiers, icon and client type. All of these are Strings exposed through plain
 * getters and setters, with no derivation between fields. Instances are serializable, and toString
 * renders every field.
 */
package com.quavizo.lhhgame.data.page_game_detail;

import java.io.Serializable;

public class GameInfoDataCardlist implements Serializable{

    /**
     * With the UID pinned, adding fields keeps previously serialized data readable, and the added
     * fields come back as null. Removing a field or changing its type does not keep that
     * compatibility.
     */
    private static final long serialVersionUID = 5916785002496411603L;

    /**
     * Each field is null until set. There is no constructor logic, so every value is independent
     * and may stay absent.
     */
    private String plat_gameid;
    private String cardcontent;
    /**
     * cardcountget, cardcountall and cardprice hold text, not numbers. Comparing or summing them
     * requires parsing by the caller, which must also handle null or empty values.
     */
    private String cardcountget;
    private String cardprice;
    private String cardusage;
    private String client_type;
    private String plat_gameicon;
    private String cardname;
    private String cardid;
    private String plat_cardid;
    private String plat_id;
    private String plat_gamename;
    private String cardcountall;

    /**
     * Each accessor passes its value straight through. Setters accept null without complaint.
     */
    public String getPlat_gameid() {
        return plat_gameid;
    }

    public void setPlat_gameid(String plat_gameid) {
        this.plat_gameid = plat_gameid;
    }

    public String getCardcontent() {
        return cardcontent;
    }

    public void setCardcontent(String cardcontent) {
        this.cardcontent = cardcontent;
    }

    public String getCardcountget() {
        return cardcountget;
    }

    public void setCardcountget(String cardcountget) {
        this.cardcountget = cardcountget;
    }

    public String getCardprice() {
        return cardprice;
    }

    public void setCardprice(String cardprice) {
        this.cardprice = cardprice;
    }

    public String getCardusage() {
        return cardusage;
    }

    public void setCardusage(String cardusage) {
        this.cardusage = cardusage;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getPlat_gameicon() {
        return plat_gameicon;
    }

    public void setPlat_gameicon(String plat_gameicon) {
        this.plat_gameicon = plat_gameicon;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getPlat_cardid() {
        return plat_cardid;
    }

    public void setPlat_cardid(String plat_cardid) {
        this.plat_cardid = plat_cardid;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getPlat_gamename() {
        return plat_gamename;
    }

    public void setPlat_gamename(String plat_gamename) {
        this.plat_gamename = plat_gamename;
    }

    public String getCardcountall() {
        return cardcountall;
    }

    public void setCardcountall(String cardcountall) {
        this.cardcountall = cardcountall;
    }

    @Override
    public String toString() {
        // Lists all thirteen fields in declaration order as name='value'. A null field prints as
        // 'null'.
        return "GameInfoDataCardlist{" +
                "plat_gameid='" + plat_gameid + '\'' +
                ", cardcontent='" + cardcontent + '\'' +
                ", cardcountget='" + cardcountget + '\'' +
                ", cardprice='" + cardprice + '\'' +
                ", cardusage='" + cardusage + '\'' +
                ", client_type='" + client_type + '\'' +
                ", plat_gameicon='" + plat_gameicon + '\'' +
                ", cardname='" + cardname + '\'' +
                ", cardid='" + cardid + '\'' +
                ", plat_cardid='" + plat_cardid + '\'' +
                ", plat_id='" + plat_id + '\'' +
                ", plat_gamename='" + plat_gamename + '\'' +
                ", cardcountall='" + cardcountall + '\'' +
                '}';
    }
}
