/*
 * Mutable record of one opened H5 game, filled through setters. gameid and plat_id are written
 * here but read back only by toString. Getters expose the id, name, icon, url and order.
 */
package com.quavizo.lhhgame.h5history;

import java.io.Serializable;

/**
 * An H5 game the user has opened, kept in Hawk by H5HistoryManager under its id.
 */
public class H5HistoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String gameid;
    private String gameName;
    private String icon;
    private String url;
    private String plat_id;
    /** The place in which H5HistoryManager added it: 0 for the first game opened. */
    private int order;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Sorting by order ascending lists games from first opened to last; for example, orders 0, 1
     * and 2 come out in that sequence.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * order is left out of the printed text.
     */
    @Override
    public String toString() {
        return "H5HistoryBean{" +
                "id='" + id + '\'' +
                ", gameid='" + gameid + '\'' +
                ", gameName='" + gameName + '\'' +
                ", icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                ", plat_id='" + plat_id + '\'' +
                '}';
    }
}
