/*
 * Serializable holder for two lists, gameranking and plus_pic; the setters store and the getters
 * return the same list objects, not copies.
 */
package com.quavizo.lhhgame.data.page_main;

import java.io.Serializable;
import java.util.ArrayList;

public class MainData implements Serializable {
    /**
     * Fixed stream version: Java serialization accepts a saved instance only while this number
     * matches.
     */
    private static final long serialVersionUID = 895233593043066164L;
    private ArrayList<MainDataGameranking> gameranking;
    private ArrayList<MainDataPlus_pic> plus_pic;

    public ArrayList<MainDataGameranking> getGameranking() {
        return gameranking;
    }

    public void setGameranking(ArrayList<MainDataGameranking> gameranking) {
        this.gameranking = gameranking;
    }

    public ArrayList<MainDataPlus_pic> getPlus_pic() {
        return plus_pic;
    }

    public void setPlus_pic(ArrayList<MainDataPlus_pic> plus_pic) {
        this.plus_pic = plus_pic;
    }

    /**
     * Prints plus_pic before gameranking, the reverse of the field order.
     */
    @Override
    public String toString() {
        return "MainData{" +
                "plus_pic=" + plus_pic +
                ", gameranking=" + gameranking +
                '}';
    }
}
