// Replaces okserver's DownloadService (com.lzy.okserver.download): a Service (declared in the manifest) that holds the one DownloadManager; the manager works without the service being started.
package com.lzy.okserver.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {

    private static DownloadManager manager;

    public static synchronized DownloadManager getDownloadManager() {
        if (manager == null) {
            manager = new DownloadManager();
        }
        return manager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
