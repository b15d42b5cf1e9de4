// Replaces OkGo's FileCallback (com.lzy.okgo.callback): saves a response body to destFileDir/destFileName and reports progress, success and errors on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class FileCallback implements Callback {

    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(File file, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    /** progress runs from 0 to 1; networkSpeed is in bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        mainHandler.post(() -> onError(call, null, e));
    }

    /** Runs on OkHttp's thread: writes the body, then hands the result to the main thread. */
    @Override
    public void onResponse(Call call, Response response) {
        // No default folder or file name is worked out here, so both must be given; OkGo's
        // FileCallback falls back to its download folder and a name taken from the response when
        // either is empty.
        File file = new File(destFileDir, destFileName);
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            saveBody(response, file);
            mainHandler.post(() -> onSuccess(file, call, response));
        } catch (IOException e) {
            file.delete();
            mainHandler.post(() -> onError(call, response, e));
        } finally {
            response.close();
        }
    }

    private void saveBody(Response response, File file) throws IOException {
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long total = response.body().contentLength();
        long current = 0;
        long lastTime = System.nanoTime() / 1000000;
        long lastSize = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.nanoTime() / 1000000;
                if (now - lastTime >= PROGRESS_INTERVAL_MS) {
                    postProgress(current, total, (current - lastSize) * 1000 / (now - lastTime));
                    lastTime = now;
                    lastSize = current;
                }
            }
        }
        postProgress(current, total > 0 ? total : current, 0);
    }

    private void postProgress(long current, long total, long speed) {
        float progress = total > 0 ? (float) current / total : 0f;
        mainHandler.post(() -> downloadProgress(current, total, progress, speed));
    }
}
