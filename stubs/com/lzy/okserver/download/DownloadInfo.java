// Replaces okserver's DownloadInfo (com.lzy.okserver.download): the state, progress and file of one download task.
package com.lzy.okserver.download;

public class DownloadInfo {

    final String url;
    final String fileName;
    final String targetPath;
    volatile int state = DownloadManager.DOWNLOADING;
    volatile long totalLength;
    volatile long downloadLength;
    volatile float progress;

    DownloadInfo(String url, String fileName, String targetPath) {
        this.url = url;
        this.fileName = fileName;
        this.targetPath = targetPath;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTargetPath() {
        return targetPath;
    }

    /** One of DownloadManager.DOWNLOADING, FINISH or ERROR. */
    public int getState() {
        return state;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    /** From 0 to 1. */
    public float getProgress() {
        return progress;
    }
}
