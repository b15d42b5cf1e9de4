/*
 * Read-only record of one H5 server opening. It has no setters and no constructor beyond the
 * default, so only JSON reading fills its fields.
 */
package com.quavizo.lhhgame.data;

import java.io.Serializable;

/**
 * One H5 server opening. times is in epoch seconds, as text.
 */
public class H5ServerBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String gameid;
    private String game;
    private String pic;
    private String serverid;
    private String times;

    public String getGameid() {
        return gameid;
    }

    public String getGame() {
        return game;
    }

    public String getPic() {
        return pic;
    }

    public String getServerid() {
        return serverid;
    }

    /**
     * Returned as the raw text of the answer. Parsing it to a number, and handling null or
     * non-digit text, is left to the caller.
     */
    public String getTimes() {
        return times;
    }

    @Override
    public String toString() {
        return "H5ServerBean{" +
                "gameid='" + gameid + '\'' +
                ", game='" + game + '\'' +
                ", pic='" + pic + '\'' +
                ", serverid='" + serverid + '\'' +
                ", times='" + times + '\'' +
                '}';
    }
}
