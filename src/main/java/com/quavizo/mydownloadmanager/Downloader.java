/*
 * Downloads one task's URL into a local file over HTTP, resuming from the file's current length
 * with a Range request and checking the server's eTag before appending to earlier bytes. run()
 * makes up to three attempts. Each attempt sizes the local file, opens a connection, branches on
 * the response code, streams the body into the file and updates the task's state, size, progress
 * and speed. Each change is saved through DownTaskDao and reported to every registered listener.
 * pause() and resume() run on other threads and reach the transfer only through the volatile
 * pauseFlag, which the read loop checks before each buffer.
 */
package com.quavizo.mydownloadmanager;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * 类描述：具体下载执行类
 */
public class Downloader implements Runnable {
    public static final String TAG = "Downloader";
    private DownloadTask task;
    private ArrayList<DownloadListener> listeners;
    /**
     * Written by pause() and resume() from other threads and read by run()'s loop, so it must stay
     * volatile for the running thread to see the change.
     */
    private volatile boolean pauseFlag = false;
    /**
     * Comes from the task; when empty, run() discards any existing file, because a partial file
     * cannot be matched to the server's current content.
     */
    private String eTag;
    private String fileName;
    private URL url;
    private HttpURLConnection connection;
    private FileOutputStream fos;
    private BufferedInputStream is;
    /**
     * Total expected bytes; for a 206 reply it is the remaining length plus the bytes already on
     * disk.
     */
    private long size;
    /**
     * Bytes already in the file; it is both the Range start sent to the server and the running
     * progress count.
     */
    private long range = 0;
    private String strUrl;
    private String path;
    private File file;
    private int status;


    /**
     * A task without a path gets DownloadManager.download_dir plus its file name, and that path is
     * written back to the task so later runs reuse the same file.
     */
    public Downloader(DownloadTask task) {
        super();
        this.task = task;
        this.listeners = task.getListeners();
        this.size = task.getCount();
        strUrl = task.getUrl();
        eTag = task.geteTag();

        path = task.getPath();
        fileName = task.getFileName();
        if (path == null) {
            path = DownloadManager.download_dir + fileName;
            task.setPath(path);
        }

        file = new File(path);
        Log.e("file", path);
    }

    @Override
    public void run() {
        // If pause() was called before the thread started, run() does nothing and the task is left
        // as it was.
        if (!pauseFlag) {//如果不是是暂停状态
            DownTaskDao.getInstance().saveTask(task);
            String tag = "run" + Thread.currentThread().getId();
            Log.e(TAG, tag);
            if (TextUtils.isEmpty(eTag)) {
                file.delete();
            }
            // With the post-decrement the body runs three times, seeing retryTimes as 2, 1 and 0;
            // the catch blocks report an error only when it is 0, which is the last attempt.
            int retryTimes = 3;
            while (retryTimes-- > 0) {
                // The first pass sees 2, so onRetry and the three-second wait happen only before
                // the second and third attempts, including those reached by continue.
                if (retryTimes < 2) {//第一次之后的尝试才算重试
                    synchronized (listeners) {
                        for (DownloadListener l : listeners) {
                            l.onRetry(task);
                        }
                    }

                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e1) {
                        // An interrupted wait is only printed, and the attempt goes ahead at once.
                        e1.printStackTrace();
                    }
                }
                try {
                    if (file.exists()) {
                        // The existing length becomes the resume point, e.g. 4096 bytes on disk
                        // gives a request for "bytes=4096-".
                        range = file.length();//标识断点
                    } else {
                        try {
                            // A file that cannot be created ends the whole run with FILE_ERROR; no
                            // retry is made.
                            file.createNewFile();
                        } catch (IOException e) {
                            task.setState(-1);
                            DownTaskDao.getInstance().saveTask(task);
                            synchronized (listeners) {//通知监听者
                                for (DownloadListener l : listeners) {
                                    l.onError(task, file, DownloadListener.FILE_ERROR);
                                }
                            }
                            return;
                        }
                        range = 0;
                    }
                    url = new URL(strUrl);//获取URL
                    connection = (HttpURLConnection) url.openConnection();//打开连接
                    connection.setRequestMethod("GET");//下载方式
                    connection.setConnectTimeout(10 * 1000);
                    connection.setReadTimeout(15 * 1000);
                    connection.setDoInput(true);
                    // Asks for an uncompressed body, so the content length and the byte offsets
                    // refer to the file itself.
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    // The header is sent even when range is 0, giving "bytes=0-".
                    connection.setRequestProperty("Range", "bytes=" + range + "-");//从断点开始读
                    status = connection.getResponseCode();
                    Log.e("TAG", "code------>" + status);
                    Log.e("TAG", "range------>" + range);
                    switch (status) {
                        // 200 means the server sent the whole file and ignored the Range header.
                        case 200:
                            size = connection.getContentLength();//获取文件大小
                            Log.e(TAG, "size=======>" + size);
                            // With 5000 bytes on disk and a content length of 5000, the file
                            // counts as finished with no transfer; the task gets state 4 and
                            // onSucc.
                            if (size == range) {//如果这时候，本地文件已经存在，并且本地长度等于文件长度，就认为文件已经下载完成
                                task.setCount(size);
                                task.setCurrent(size);
                                task.setState(4);

                                DownTaskDao.getInstance().saveTask(task);
                                synchronized (listeners) {//通知监听者
                                    for (DownloadListener l : listeners) {
                                        l.onSucc(task, file);
                                    }
                                }
                                // If AppApplication.installApk(file) returns false, the task is
                                // removed through DownloadService.deleteTask and listeners get
                                // APK_NOT_FOUND instead.
                                if(AppApplication.getInstance().installApk(file)) {
                                    return;
                                }else {
                                    DownloadService.deleteTask(task.getUrl());
                                    synchronized (listeners) {//通知监听者
                                        for (DownloadListener l : listeners) {
                                            l.onError(task, file, DownloadListener.APK_NOT_FOUND);
                                        }
                                    }
                                    return;
                                }
                            } else {//发生了错误,根据重试情况通知
                                // Partial data cannot be combined with a full body, so the file is
                                // deleted and the next attempt starts from zero, at the cost of
                                // one retry. When range is 0 or the delete fails, control falls
                                // through into the 206 branch.
                                if (range > 0 && file.delete()) {//因为如果使用断点续传的方式，需要服务器支持
                                    continue;//进入下次循环，重新下载
                                }
                            }
                            //尚未下载或删除失败时继续执行下面的下载流程
                        case 206://如果code等于206，支持断点续传，不需要从下载位置开始，继续写文件即可
                            String etg = connection.getHeaderField("eTag");
                            Log.e(TAG, "eTag=========>>>>>>>" + etg);
                            String current_url = connection.getURL().toString();
                            Log.e("file", current_url);
                            // A fresh download adopts whatever eTag the server sends. A resumed
                            // one keeps its bytes only if the stored eTag is present and equal to
                            // the new one; otherwise the file is deleted and the loop starts again
                            // from zero.
                            if (range == 0) {//如果从0开始就设置eTag
                                eTag = etg;
                            } else {//如果之前已经下了一部分，但是eTag不同了，则再次开始下载
                                if (TextUtils.isEmpty(eTag) || !eTag.equals(etg)) {
                                    if (file.delete()) {
                                        continue;
                                    }
                                }
                            }
                            // The eTag is saved before any bytes are written, so a later run can
                            // check its partial file against it.
                            task.seteTag(eTag);

                            DownTaskDao.getInstance().saveTask(task);//更新eTag

                            long freeSpace = file.getUsableSpace();//获取本地可用空间
                            // For a 206 reply the content length covers only the remaining bytes,
                            // e.g. range 4096 and content length 10000 give size 14096.
                            size = connection.getContentLength() + range;//获取实际大小并更新
                            Log.e(TAG, "size=========>" + size);
                            // Only the bytes still to be fetched (size - range) are compared with
                            // usable space; a shortfall ends the switch, and the break after it
                            // leaves the retry loop.
                            if (size - range > freeSpace) {//剩余空间不够
                                task.setState(-1);

                                DownTaskDao.getInstance().saveTask(task);

                                synchronized (listeners) {//通知监听者
                                    for (DownloadListener l : listeners) {
                                        l.onError(task, file, DownloadListener.SPACE_NOT_ENOUGH);
                                    }
                                }
                                break;
                            }
                            try {
                                // Append mode puts the new bytes after the existing partial data
                                // at offset range.
                                fos = new FileOutputStream(file, true);
                            } catch (Exception e) {
                                task.setState(-1);

                                DownTaskDao.getInstance().saveTask(task);

                                synchronized (listeners) {//通知监听者
                                    for (DownloadListener l : listeners) {
                                        l.onError(task, file, DownloadListener.FILE_ERROR);
                                    }
                                }
                                // An output stream that cannot be opened is reported as FILE_ERROR
                                // and then retried, unlike most other error paths here.
                                continue;
                            }
                            task.setCount(size);//更新文件大小
                            is = new BufferedInputStream(connection.getInputStream());//下载流
                            byte[] buffer = new byte[8 * 1024];
                            int len = 0;
                            Log.e("time", "end--------->" + System.currentTimeMillis());
                            // State 2 is saved before onStart because pause() changes the state
                            // only from 2.
                            task.setState(2);

                            DownTaskDao.getInstance().saveTask(task);
                            synchronized (listeners) {
                                for (DownloadListener l : listeners) {
                                    l.onStart(task); //回调监听的onStart方法
                                }
                            }


                            long time = System.currentTimeMillis();//记录时间
                            long sp = 0;
                            // pauseFlag is checked before each read, so after pause() at most the
                            // buffer already in progress is written before the loop stops.
                            while (!pauseFlag && ((len = is.read(buffer)) != -1)) {
                                try {
                                    fos.write(buffer, 0, len);
                                } catch (Exception e) {
                                    task.setState(-1);
                                    DownTaskDao.getInstance().saveTask(task);
                                    synchronized (listeners) {//通知监听者
                                        for (DownloadListener l : listeners) {
                                            l.onError(task, file, DownloadListener.FILE_ERROR);
                                        }
                                    }
                                    return;
                                }
                                // range and the task's current value grow together, so a saved
                                // task can resume from exactly what reached the file.
                                range += len; //更新下载长度
                                sp += len;
                                task.setCurrent(range); //传递给当前的进度

                                long c_time = System.currentTimeMillis() - time; //距上次计算速度所经过的时间
                                if (c_time >= 1000) {//一秒钟刷新一次速度
                                    // Integer KiB per second, worked left to right: 2097152 bytes
                                    // in 2000 ms gives 2097152 * 1000 / 1024 / 2000 = 1024.
                                    task.setSpeed((int) (sp * 1000 / 1024 / c_time));
                                    time = System.currentTimeMillis();
                                    sp = 0;
                                }

                                synchronized (listeners) {//通知监听者
                                    for (DownloadListener l : listeners) {
                                        // Re-checking the flag for each listener stops progress
                                        // calls from reaching later listeners once a pause lands
                                        // during this chunk.
                                        if (!pauseFlag) {//再一次判断是否已暂停
                                            l.onDownloading(task);
                                        }
                                    }
                                }
                            }
                            // On pause the task is saved with state 3 and its current offset, and
                            // run() then ends through the breaks; only a new run() on this
                            // instance would fetch more bytes.
                            if (pauseFlag) {//处于暂停状态，更新当前数据
                                task.setState(3);
                                DownTaskDao.getInstance().saveTask(task);
                                synchronized (listeners) {
                                    for (DownloadListener l : listeners) {
                                        l.onPause(task);
                                    }
                                }
                            }
                            // The loop ended at end of stream without a pause, so the task is
                            // marked complete with current set equal to size.
                            if (!pauseFlag) {
                                task.setCount(size);
                                task.setCurrent(size);
                                task.setState(4);
                                DownTaskDao.getInstance().saveTask(task);

                                synchronized (listeners) {
                                    for (DownloadListener l : listeners) {
                                        l.onSucc(task, file);
                                    }
                                }
                                if(AppApplication.getInstance().installApk(file)) {
                                    return;
                                }else {
                                    DownloadService.deleteTask(task.getUrl());
                                    synchronized (listeners) {//通知监听者
                                        for (DownloadListener l : listeners) {
                                            l.onError(task, file, DownloadListener.APK_NOT_FOUND);
                                        }
                                    }
                                    return;
                                }
                            }
                            break;
                        // A missing resource stops all attempts; the break after the switch leaves
                        // the retry loop.
                        case 404: {
                            task.setState(-1);
                            DownTaskDao.getInstance().saveTask(task);
                            synchronized (listeners) {
                                for (DownloadListener l : listeners) {
                                    l.onError(task, file, DownloadListener.FILE_NOT_FOUND);
                                }
                            }
                            break;
                        }
                        // 416 means the Range start is past the server's content. If size works
                        // out equal to range, which takes a zero content length, the file is
                        // treated as complete.
                        case 416: {
                            size = connection.getContentLength() + range;//获取实际大小并更新
                            if (range == size) {
                                task.setCount(size);
                                task.setCurrent(size);
                                task.setState(4);
                                DownTaskDao.getInstance().saveTask(task);
                                synchronized (listeners) {
                                    for (DownloadListener l : listeners) {
                                        l.onSucc(task, file);
                                    }
                                }
                                if(AppApplication.getInstance().installApk(file)) {
                                    return;
                                }else {
                                    DownloadService.deleteTask(task.getUrl());
                                    synchronized (listeners) {//通知监听者
                                        for (DownloadListener l : listeners) {
                                            l.onError(task, file, DownloadListener.APK_NOT_FOUND);
                                        }
                                    }
                                    return;
                                }
                            } else { //发生了错误,根据重试情况通知
                                // Otherwise the file is deleted and the next attempt starts from
                                // zero. onRetry is called here only if the delete succeeded, and
                                // again at the top of the next pass.
                                if (file.delete()) {
                                    synchronized (listeners) {
                                        for (DownloadListener l : listeners) {
                                            l.onRetry(task);
                                        }
                                    }
                                }
                                continue;//进入下次循环，重新下载
                            }
                        }
                        // Any other status code is passed on as the error code itself and ends the
                        // run without retrying.
                        default: {
                            task.setState(-1);
                            DownTaskDao.getInstance().saveTask(task);
                            synchronized (listeners) {
                                for (DownloadListener l : listeners) {
                                    l.onError(task, file, status);
                                }
                            }
                            return;
                        }
                    }
                    // Any case that finishes the switch without return or continue leaves the
                    // retry loop here.
                    break;
                } catch (UnknownHostException e) {//域名问题
                    task.setState(-1);
                    DownTaskDao.getInstance().saveTask(task);
                    synchronized (listeners) {
                        for (DownloadListener l : listeners) {
                            l.onError(task, file, 4000);
                        }
                    }
                    return;
                } catch (SocketException e) {//网络连接断开
                    if (retryTimes == 0) {
                        task.setState(-1);
                        DownTaskDao.getInstance().saveTask(task);
                        synchronized (listeners) {
                            for (DownloadListener l : listeners) {
                                l.onError(task, file, 4001);
                            }
                        }
                    }
                } catch (SocketTimeoutException e) {//连接超时
                    // Timeouts follow the same rule, reported as 4002 only on the last attempt.
                    if (retryTimes == 0) {
                        task.setState(-1);
                        DownTaskDao.getInstance().saveTask(task);
                        synchronized (listeners) {
                            for (DownloadListener l : listeners) {
                                l.onError(task, file, 4002);
                            }
                        }
                    }
                } catch (IOException e) {
                    // Any other I/O failure, including a failed read or a failed content-length
                    // step, is reported as 4003, again only on the last attempt.
                    if (retryTimes == 0) {
                        task.setState(-1);
                        DownTaskDao.getInstance().saveTask(task);
                        synchronized (listeners) {
                            for (DownloadListener l : listeners) {
                                l.onError(task, file, 4003);
                            }
                        }
                    }
                } finally {
                    // Runs on every exit from an attempt, including continue and return, so each
                    // pass releases its streams and connection before the next one opens new ones.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Locks on the task so the state check and the change to 3 happen together. The flag is set
     * even when the state is not 2, so pausing before run() starts makes run() do nothing.
     */
    public void pause() {
        Log.e(TAG, "pause-------->");
        synchronized (task) {
            if (task.getState() == 2) {//只有处于下载状态时才修改
                task.setState(3);
                DownTaskDao.getInstance().saveTask(task);
            }
            this.pauseFlag = true;
        }
    }

    /**
     * Clears the flag, sets state 2 and calls onResume on each listener; it does not itself
     * restart the transfer, because run() has already returned after a pause.
     */
    public void resume() {
        pauseFlag = false;
        task.setState(2);
        synchronized (listeners) {
            for (DownloadListener l : listeners) {
                l.onResume(task);
            }
        }
    }


}
