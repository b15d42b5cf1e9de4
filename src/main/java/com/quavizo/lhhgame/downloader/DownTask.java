package com.quavizo.lhhgame.downloader;

import com.quavizo.mydownloadmanager.DownloadTask;

/**
 * The task that DownLisener reports on: a mydownloadmanager DownloadTask.
 */
public class DownTask extends DownloadTask {
}
