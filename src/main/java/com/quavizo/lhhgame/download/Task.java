/*
 * Mutable record of a registered game: id, package name, name, icon, file path and state. All
 * fields except path are set one by one through setters. Because it is Serializable, Hawk can keep
 * it between runs.
 */
package com.quavizo.lhhgame.download;

import java.io.Serializable;

/**
 * A game registered with DownloadManager and kept in Hawk. state is a DownloadState value.
 */
public class Task implements Serializable {
    private static final long serialVersionUID = 1L;

    private String gameId;
    private String packageName;
    private String gamename;
    private String icon;
    private String path;
    /**
     * A DownloadState value. It holds 0 until setState is first called.
     */
    private int state;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public void setState(int state) {
        this.state = state;
    }
}
