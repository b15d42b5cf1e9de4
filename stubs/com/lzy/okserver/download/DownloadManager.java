// Replaces okserver's DownloadManager (com.lzy.okserver.download): downloads files into one folder in the background and keeps a DownloadInfo per task key (the URL).
package com.lzy.okserver.download;

import android.os.Environment;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadManager {

    public static final int DOWNLOADING = 1;
    public static final int FINISH = 2;
    public static final int ERROR = 3;

    private final String targetFolder = new File(Environment.getExternalStorageDirectory(), "download").getAbsolutePath();
    private final Map<String, DownloadInfo> infos = new LinkedHashMap<>();
    private final Map<String, Call> calls = new LinkedHashMap<>();

    DownloadManager() {
    }

    /** Starts the download unless the key already has a task that is running or finished. */
    public synchronized void addTask(String fileName, String taskKey, GetRequest request, DownloadListener listener) {
        DownloadInfo old = infos.get(taskKey);
        if (old != null && old.state != ERROR) {
            return;
        }
        DownloadInfo info = new DownloadInfo(taskKey, fileName, new File(targetFolder, fileName).getAbsolutePath());
        infos.put(taskKey, info);
        calls.put(taskKey, request.execute(new FileCallback(targetFolder, fileName) {
            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                info.downloadLength = currentSize;
                info.totalLength = totalSize;
                info.progress = progress;
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                info.state = FINISH;
                done(taskKey, call);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                info.state = ERROR;
                done(taskKey, call);
            }
        }));
    }

    private synchronized void done(String taskKey, Call call) {
        if (calls.get(taskKey) == call) {
            calls.remove(taskKey);
        }
    }

    /** Null when no task has been added for this key. */
    public synchronized DownloadInfo getDownloadInfo(String taskKey) {
        return infos.get(taskKey);
    }

    /** Stops every running download and deletes every task's file. */
    public synchronized void removeAllTask() {
        for (Call call : calls.values()) {
            call.cancel();
        }
        for (DownloadInfo info : infos.values()) {
            new File(info.targetPath).delete();
        }
        calls.clear();
        infos.clear();
    }
}
