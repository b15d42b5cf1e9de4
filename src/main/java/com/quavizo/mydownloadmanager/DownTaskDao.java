/*
 * Wraps the shared LiteOrm for DownloadTask rows. It saves, updates and deletes them, either by
 * object or by URL. It can also read all of them, as a list or as a map keyed by URL. The orm
 * field is filled the first time getInstance runs. AppApplication.init must run before that, so
 * the database gets a context.
 */
package com.quavizo.mydownloadmanager;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 数据库操作类
 */
public class DownTaskDao {

	private static DownTaskDao instance = null;
	private static LiteOrm orm = null;

	public static DownTaskDao getInstance() {
		if (instance == null) {
			instance = new DownTaskDao();
			// The orm is fetched only together with the first instance. Both stay cached for the
			// process.
			orm = AppApplication.getOrmInstance();
		}
		return instance;
	}

	/**
	 * 保存
	 * 
	 * @param download
	 */
	public void saveTask(DownloadTask download) {
		orm.save(download);
	}

	/**
	 * 删除
	 * 
	 * @param download
	 */
	public void deleteTask(DownloadTask download) {
		orm.delete(download);
	}

	/**
	 * 更新
	 * 
	 * @param download
	 */
	public void updateTask(DownloadTask download) {
		orm.update(download);
	}

	public ArrayList<DownloadTask> queryTasks() {
		ArrayList<DownloadTask> list = orm.query(DownloadTask.class);
		return list;
	}

	public void deleteTask(String url) {
		// Only the rows whose url is exactly this one.
		orm.delete(new WhereBuilder(DownloadTask.class).where("URL = ?",
				url));
	}

	public HashMap<String, DownloadTask> queryTasksMap() {
		HashMap<String, DownloadTask> downTasks = new HashMap<String, DownloadTask>();
		ArrayList<DownloadTask> downloadTasks = queryTasks();
		for (DownloadTask downloadTask : downloadTasks) {
			// If two rows share a URL, the one read later replaces the earlier one.
			downTasks.put(downloadTask.getUrl(), downloadTask);
		}
		return downTasks;
	}
}
