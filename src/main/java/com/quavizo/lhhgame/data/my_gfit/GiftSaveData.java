/*
 * Read-only record of one claimed gift, filled only from JSON because it has no setters. It holds
 * the game's icon and name, the card name, the platform name and the card itself.
 */
package com.quavizo.lhhgame.data.my_gfit;

import java.io.Serializable;

/**
 * One gift the user has claimed.
 */
public class GiftSaveData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String gameicon;
    private String gamename;
    private String cardname;
    private String plat_name;
    private String card;

    public String getGameicon() {
        return gameicon;
    }

    public String getGamename() {
        return gamename;
    }

    public String getCardname() {
        return cardname;
    }

    public String getPlat_name() {
        return plat_name;
    }

    /**
     * Has the same name as GiftGetData's card, which holds the code of a claim.
     */
    public String getCard() {
        return card;
    }

    @Override
    public String toString() {
        return "GiftSaveData{" +
                "gameicon='" + gameicon + '\'' +
                ", gamename='" + gamename + '\'' +
                ", cardname='" + cardname + '\'' +
                ", plat_name='" + plat_name + '\'' +
                ", card='" + card + '\'' +
                '}';
    }
}
