/*
 * Integer state codes for download rows; NOTASK marks an absent row.
 */
package com.quavizo.lhhgame.bean.download;

public interface DownloadStatus {
    int NOTASK = -1;
    int DOWNLOAD_NORMAL = 1;
    int DOWNLOAD_FINISH = 2;
    int INSTALL_FINISH = 3;
}
