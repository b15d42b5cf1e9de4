/*
 * Session record stored in Hawk. The six-argument constructor copies a login answer, while the
 * two-argument one keeps only the credentials. Later, only mob, ptb and login change, through
 * their setters. login starts false in both constructors and moves only through setLogin.
 */
package com.quavizo.lhhgame.data;

import java.io.Serializable;

/**
 * The signed-in user, kept in Hawk. The two-argument form holds the last login's name and
 * password.
 */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;

    private String username;
    private String password;
    private String token;
    private String uid;
    private String mob;
    private String tgid;
    private String ptb;
    private boolean login;

    public User(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Takes the fields in the same order as SimpleData's getters. password stays null in this
     * form.
     */
    public User(String username, String token, String uid, String mob, String tgid, String ptb) {
        this.username = username;
        this.token = token;
        this.uid = uid;
        this.mob = mob;
        this.tgid = tgid;
        this.ptb = ptb;
    }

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

    public void setMob(String mob) {
        this.mob = mob;
    }

    public String getTgid() {
        return tgid;
    }

    public String getPtb() {
        return ptb;
    }

    /**
     * Kept as text, so a new value is stored exactly as given, with no parsing.
     */
    public void setPtb(String ptb) {
        this.ptb = ptb;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    @Override
    public String toString() {
        return "User{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", uid='" + uid + '\'' +
                ", mob='" + mob + '\'' +
                ", tgid='" + tgid + '\'' +
                ", ptb='" + ptb + '\'' +
                ", login=" + login +
                '}';
    }
}
