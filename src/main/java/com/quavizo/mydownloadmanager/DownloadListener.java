/*
 * Callback contract for one DownloadTask's lifecycle. It covers preparing, starting, progress,
 * pause, resume, stop and retry. It ends in success with the result file, or an error with a file
 * and an int status. The four constants are the named status values.
 */
package com.quavizo.mydownloadmanager;

import java.io.File;

public interface DownloadListener {
	
	public static final int FILE_NOT_FOUND = 1;

	public static final int SPACE_NOT_ENOUGH = 2;

	public static final int APK_NOT_FOUND = 3;

	public static final int FILE_ERROR = 4;

	public void onPrepar(DownloadTask task);

	public void onStart(DownloadTask task);

	public void onDownloading(DownloadTask task);

	public void onPause(DownloadTask task);

	public void onResume(DownloadTask task);

	public void onStop(DownloadTask task);
	
	public void onRetry(DownloadTask task);

	public void onSucc(DownloadTask task, File file);

	public void onError(DownloadTask task, File file, int status);

}
