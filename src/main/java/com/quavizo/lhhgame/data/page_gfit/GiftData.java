/*
 * Gift entry that joins the card fields inherited from GameInfoDataCardlist with the gift's game
 * id, name and icon. One list item can therefore show both the gift and its game.
 */
package com.quavizo.lhhgame.data.page_gfit;

import com.quavizo.lhhgame.data.page_game_detail.GameInfoDataCardlist;

/**
 * One gift of the cardlist answer: the card fields of GameInfoDataCardlist plus its game.
 */
public class GiftData extends GameInfoDataCardlist {
    private static final long serialVersionUID = 1L;

    private String gameid;
    private String gamename;
    private String gameicon;

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    /**
     * Prints its own three fields first, then the parent's toString inside the same braces.
     */
    @Override
    public String toString() {
        return "GiftData{" +
                "gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", " + super.toString() +
                '}';
    }
}
