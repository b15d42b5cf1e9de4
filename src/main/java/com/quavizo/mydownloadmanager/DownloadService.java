package com.quavizo.mydownloadmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.util.HashMap;

public class DownloadService extends Service {

	/**
	 * Keyed by URL. onCreate replaces it with the tasks loaded from the database.
	 */
	public static HashMap<String, DownloadTask> downloadTasks = new HashMap<String, DownloadTask>();

	public DownloadService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		downloadTasks = DownTaskDao.getInstance().queryTasksMap();
	}

	/**
	 * 删除下载任务
	 * 
	 * @param url
	 */
	public static void deleteTask(String url) {
		DownloadTask task = downloadTasks.get(url);// 移出下载任务
		if (task != null) {
			// Stops this task's download, and drops it from the running ones, before deleting the file.
			DownloadManager.getInstance().pauseDownloadTask(task);
			File file = new File(task.getPath());// 删除本地文件
			file.delete();
		}
		// The map entry and database rows are removed even when no task was loaded for this url.
		downloadTasks.remove(url);
		DownTaskDao.getInstance().deleteTask(url);// 移出数据库数据
	}
}
