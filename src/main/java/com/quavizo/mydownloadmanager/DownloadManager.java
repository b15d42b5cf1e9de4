/*
 * Singleton that runs DownloadTask jobs on a pool of three threads. It keeps one Downloader per
 * task in a map. Adding a task already in the map only attaches its listener. Pause and resume
 * first save the task through DownTaskDao. Pause stops the Downloader and drops its entry. Resume
 * drops the entry and adds the task again, which queues a new Downloader. stopAllTask and stopTask
 * pause but keep the entries.
 */
package com.quavizo.mydownloadmanager;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
	/**
	 * Lookups use DownloadTask's own equality, so only a task equal to an entry finds that entry's
	 * Downloader.
	 */
	private HashMap<DownloadTask, Downloader> downloaders = new HashMap<DownloadTask, Downloader>();
	private ExecutorService fixedThreadPool;
	public static String download_dir = Constant.DOWN_PATH;

	static File file = new File(download_dir);

	private static DownloadManager downloadManager;
	private DownTaskDao dao;
	private NotificationManager mNotificationManager;

	private static final int MaxTaskNum = 3;

	private DownloadManager() {
		// At most three Downloaders run at once. Any more wait in the pool's queue.
		fixedThreadPool = Executors.newFixedThreadPool(MaxTaskNum);
		dao = DownTaskDao.getInstance();
		// Needs AppApplication.init to have run first. Otherwise getContext returns null and this
		// call throws.
		mNotificationManager = (NotificationManager) AppApplication
				.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static synchronized DownloadManager getInstance() {
		if (downloadManager == null)
			downloadManager = new DownloadManager();
		// Creates the folder again on each call if it was removed.
		if (!file.exists())
			file.mkdir();
		return downloadManager;
	}

	/**
	 * 添加一个下载任务
	 */
	public synchronized void addDownloadTask(DownloadTask task,
			DownloadListener listener) {
		if (task != null) {
			if (listener != null)
				task.addListener(listener);
			// The listener is attached before this check, so a duplicate add still registers it.
			if (downloaders.containsKey(task))
				return;
			Downloader downLoader = new Downloader(task);
			fixedThreadPool.execute(downLoader);
			downloaders.put(task, downLoader);
		}
	}

	/***
	 * 暂停一个下载任务
	 * 
	 * @param task
	 */
	public synchronized void pauseDownloadTask(DownloadTask task) {
		Log.e("DownloadManager", "pause-------->");
		if (task != null) {
			// Saved before stopping, so the task's state is stored even when no Downloader is
			// running.
			dao.saveTask(task);
			if (downloaders.containsKey(task)) {
				Downloader downloader = downloaders.get(task);
				downloader.pause();
				downloaders.remove(task);
			}
		}
	}

	/**
	 * 重新开始下载任务
	 * 
	 * @param task
	 */
	public synchronized void resumeDownloadTask(DownloadTask task) {
		if (task != null) {
			dao.saveTask(task);
			if (downloaders.containsKey(task)) {
				// The old entry is dropped without pause, so addDownloadTask below always makes
				// and queues a new Downloader.
				downloaders.remove(task);
			}
			addDownloadTask(task, null);
		}
	}

	/**
	 * 获取下载任务数
	 * 
	 * @return
	 */
	public int getTaskCount() {
		return downloaders.size();
	}

	public synchronized void stopAllTask() {
		Collection<Downloader> downs = downloaders.values();
		for (Downloader downloader : downs) {
			downloader.pause();
		}
	}

	public synchronized void stopTask(DownloadTask task) {
		Downloader down = downloaders.get(task);
		if (down != null)
			down.pause();
	}

}
