package com.quavizo.mydownloadmanager;

import java.util.ArrayList;

/**
 * A file download, one row of the LiteOrm database "down1.db" (DownTaskDao), found by url.
 * state: -1 error, 2 downloading, 3 paused, 4 finished. The listeners are not stored.
 */
public class DownloadTask {

    private String url;
    private String fileName;
    private String path;
    private String eTag;
    private long count;
    private long current;
    private int speed;
    private int state;
    private transient ArrayList<DownloadListener> listeners = new ArrayList<>();

    public DownloadTask() {
    }

    /** A new task; Downloader saves the file as fileName in the download folder. */
    public DownloadTask(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String geteTag() {
        return eTag;
    }

    public void seteTag(String eTag) {
        this.eTag = eTag;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ArrayList<DownloadListener> getListeners() {
        return listeners;
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }
}
