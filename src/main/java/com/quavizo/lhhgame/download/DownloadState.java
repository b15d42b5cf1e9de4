/*
 * Integer codes for a Task's state; DownloadManager sets PAUSE, INSTALL and FINISH.
 */
package com.quavizo.lhhgame.download;

public interface DownloadState {

    int ERROR = -1;
    int NORMAL = 0;
    int DOWNLOADING = 1;
    int PAUSE = 2;
    int INSTALL = 3;
    int FINISH = 4;
}
