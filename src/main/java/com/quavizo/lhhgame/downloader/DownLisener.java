/*
 * Callbacks a listener gets as a DownTask moves through its download stages; success and error
 * also pass the File involved, and onError carries one of the integer codes declared at the end.
 */
package com.quavizo.lhhgame.downloader;

import java.io.File;

public interface DownLisener {
    void onError(DownTask task, File file, int code);

    //开始准备下载
    void onPrepar(DownTask task);

    //开始下载
    void onStart(DownTask task);

    //下载回调
    void onDownloading(DownTask task);

    //下载完毕
    void onSucc(DownTask task, File file);

    void onPause(DownTask task);

    void onStop(DownTask task);

    void onResume(DownTask task);

    void onRetry(DownTask task);

    //错误码
    int FILE_NOT_FOUND = 1;
    int SPACE_NOT_ENOUGH = 2;
    int APK_NOT_FOUND = 3;//安装包或者文件位置 丢失了
    int FILE_ERROR = 4;


}
