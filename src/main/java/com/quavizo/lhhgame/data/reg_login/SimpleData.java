/*
 * Account fields of a login or register answer, read by Gson and without setters. User's
 * six-argument constructor takes these same six fields in the same order. A login answer can
 * therefore be copied into a session one getter per argument, with no password field involved.
 */
package com.quavizo.lhhgame.data.reg_login;

import java.io.Serializable;

/**
 * The account data of a login or register answer.
 */
public class SimpleData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String username;
    private String token;
    private String uid;
    private String mob;
    private String tgid;
    private String ptb;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getMob() {
        return mob;
    }

    public String getTgid() {
        return tgid;
    }

    public String getPtb() {
        return ptb;
    }

    @Override
    public String toString() {
        return "SimpleData{" +
                "username='" + username + '\'' +
                ", token='" + token + '\'' +
                ", uid='" + uid + '\'' +
                ", mob='" + mob + '\'' +
                ", tgid='" + tgid + '\'' +
                ", ptb='" + ptb + '\'' +
                '}';
    }
}
