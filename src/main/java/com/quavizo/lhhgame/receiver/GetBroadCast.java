/*
 * Keeps the stored download state in step with the system. It listens for package added, removed
 * and replaced broadcasts and writes the matching status for that package through
 * DBDownloadManager, logging each change; any other action is ignored.
 */
package com.quavizo.lhhgame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.bean.download.DBDownloadManager;
import com.quavizo.lhhgame.bean.download.DownloadStatus;

/**
 * 接受安装或者卸载应用apk后的广播 用来修改数据库中APK的状态
 */


public class GetBroadCast extends BroadcastReceiver {
    /**
     * INSTALL_FINISH is written for both install and replace and DOWNLOAD_NORMAL for removal, keyed
     * by the package name from the intent data.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // The data string has the form "package:com.example.game", so splitting on ":" and
            // taking the last element yields the bare package name.
            String[] temp = intent.getDataString().split(":");
            DBDownloadManager.updateState(temp[temp.length - 1], DownloadStatus.INSTALL_FINISH);
            Logger.e("安装成功" + temp[temp.length - 1]);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            String[] temp = intent.getDataString().split(":");
            DBDownloadManager.updateState(temp[temp.length - 1], DownloadStatus.DOWNLOAD_NORMAL);
            Logger.e("卸载成功" + temp[temp.length - 1]);
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            // 接收替换完成广播的逻辑处理
            String[] temp = intent.getDataString().split(":");
            // A replaced package is still installed, so it gets the same state as a fresh install.
            DBDownloadManager.updateState(temp[temp.length - 1], DownloadStatus.INSTALL_FINISH);
            Logger.e("替换" + temp[temp.length - 1]);
        }

    }
}
