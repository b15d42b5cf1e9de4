/*
 * Read-only record of one server opening, filled only from JSON because it has no setters. id is a
 * separate field from gameid and serverid. gamename and gameicon describe the opening's game.
 */
package com.quavizo.lhhgame.data.page_server;

import java.io.Serializable;

/**
 * One server opening of a mobile game. begintime is in epoch seconds, as text.
 */
public class ServersData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String gameid;
    private String gamename;
    private String gameicon;
    private String serverid;
    private String begintime;

    public String getId() {
        return id;
    }

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getServerid() {
        return serverid;
    }

    /**
     * Raw text of epoch seconds. Multiply by 1000 before building a java.util.Date, which counts
     * milliseconds: "1500000000" becomes 1500000000000.
     */
    public String getBegintime() {
        return begintime;
    }

    @Override
    public String toString() {
        return "ServersData{" +
                "id='" + id + '\'' +
                ", gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", serverid='" + serverid + '\'' +
                ", begintime='" + begintime + '\'' +
                '}';
    }
}
