// Replaces okserver's DownloadListener (com.lzy.okserver.listener): told on the main thread how a download task goes.
package com.lzy.okserver.listener;

import com.lzy.okserver.download.DownloadInfo;

public interface DownloadListener {

    void onProgress(DownloadInfo info);

    void onFinish(DownloadInfo info);

    void onError(DownloadInfo info, String errorMsg, Exception e);
}
