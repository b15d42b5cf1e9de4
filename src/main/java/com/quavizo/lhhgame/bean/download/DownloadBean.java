/*
 * Database row for one game download. The constructor fills the game and platform fields and
 * starts state at DOWNLOAD_NORMAL. pkgName stays null until GameDownloadActivity reads the
 * finished apk and records its package name through DBDownloadManager. After that, the row's state
 * moves to DOWNLOAD_FINISH.
 */
package com.quavizo.lhhgame.bean.download;

import java.io.Serializable;

/**
 * A game download, one row of MyApplication's LiteOrm database. DBDownloadManager finds rows by
 * url, pkgName and state (DownloadStatus).
 */
public class DownloadBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String icon;
    private String url;
    private String id;
    private String gameid;
    private String gu_id;
    private String platName;
    private String plat_id;
    private String isBt;
    private String pkgName;
    private int state;

    public DownloadBean() {
    }

    public DownloadBean(String name, String icon, String url, String id, String gameid, String gu_id,
                        String platName, String plat_id, String isBt) {
        this.name = name;
        this.icon = icon;
        this.url = url;
        this.id = id;
        this.gameid = gameid;
        this.gu_id = gu_id;
        this.platName = platName;
        this.plat_id = plat_id;
        this.isBt = isBt;
        // GameDownloadActivity reads a finished apk only for rows still in this state.
        this.state = DownloadStatus.DOWNLOAD_NORMAL;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getGameid() {
        return gameid;
    }

    public String getPlatName() {
        return platName;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public String getIsBt() {
        return isBt;
    }

    public String getPkgName() {
        return pkgName;
    }

    /**
     * Null until the package name of the finished apk is recorded.
     */
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * A DownloadStatus value, kept apart from the okserver task state that the list shows.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
