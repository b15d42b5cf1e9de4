/*
 * Keeps one process-wide context, set only by the first init call, which also creates the download
 * folder and starts DownloadService. It lazily opens the LiteOrm database that DownTaskDao uses.
 * The instance methods launch, uninstall, install and look up apps through system intents built on
 * the stored context, so init must have run before any of them.
 */
package com.quavizo.mydownloadmanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.litesuits.orm.LiteOrm;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class AppApplication {

	/**
	 * Once true, later init calls change nothing, even when they pass a different context.
	 */
	private static boolean init = false;
	private static Context mContext;
	private static LiteOrm orm;
	
	private static AppApplication instance = null;

	public static void init(Context context) {
		if (!init) {
			mContext = context;
			init = true;
			initPath();
			startServices();
		}
	}

	public static Context getContext() {
		if (init)
			return mContext;
		// Before init this is null, so the database and service code that call it get no context.
		return null;
	}

	private static void initPath() {
		File file = new File(Constant.DOWN_PATH);
		// mkdir creates only the last folder, so this needs the storage root to exist already.
		if (!file.exists())
			file.mkdir();
	}

	public static LiteOrm getOrmInstance() {
		if (orm == null) {
			// The database file is opened on first use and cached. Every later call returns the
			// same instance.
			orm = LiteOrm.newCascadeInstance(getContext(), "down1.db");
		}
		return orm;
	}

	private static void startServices() {
		// Always true when reached from init, because the context is stored just before.
		if (getContext() != null) {
			Intent intent = new Intent(getContext(), DownloadService.class);
			mContext.startService(intent);
		}
	}
	/**
	 * 启动app
	 *
	 * @param packageName
	 */
	public void startApp(final String packageName) {

		try {

			// getLaunchIntentForPackage returns null when the package has no launcher activity.
			// The next line then throws, and the catch shows the toast.
			Intent i = getLaunchIntent(mContext, packageName);
			i.setAction(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			mContext.startActivity(i);
		} catch (Exception e) {
			Toast.makeText(mContext, "打开失败", Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * 根据包名-启动--启动指定应用的 Activity
	 *
	 * @param packageName
	 *            应用包名
	 * @return
	 */
	private Intent getLaunchIntent(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(packageName);
		return intent;
	}

	/**
	 * 卸载app
	 *
	 * @param packageName
	 */
	public void deleteApp(final String packageName) {
		Intent intent = new Intent();

		intent.setAction(Intent.ACTION_DELETE);
		// Starting an activity from a non-Activity context needs a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The package: URI tells the uninstaller which app to remove.
		Uri data = Uri.parse("package:" + packageName);
		intent.setData(data);
		mContext.startActivity(intent);
	}

	/**
	 * 安装app
	 *
	 * @param url
	 *            app路径
	 */
	public void installApk(String url) {
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		install.setDataAndType(Uri.fromFile(new File(url)),
				"application/vnd.android.package-archive");
		mContext.startActivity(install);
	}

	/**
	 * 安装apk
	 *
	 * @param file
	 * @return
	 */
	public boolean installApk(File file) {
		// Nothing is started for a null or missing file. The false result tells the caller so.
		if (file != null && file.exists()) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			mContext.startActivity(intent);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否安装指定的应用
	 *
	 * @param packageName
	 * @return
	 */
	public boolean isInstalled(String packageName) {
		boolean flag = false;
		// 获取所有已安装程序的包信息
		PackageManager packageManager = mContext.getPackageManager();
		// Flag 0 asks only for basic package info. The loop below stops at the first exact name
		// match.
		List<PackageInfo> list = packageManager.getInstalledPackages(0);
		Iterator<PackageInfo> iterator = list.iterator();
		Log.e("isInstalled", list.toString());
		while (iterator.hasNext()) {
			PackageInfo p = iterator.next();
			String pn = p.packageName;
			if (pn.equals(packageName)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public static AppApplication getInstance() {
		if (instance == null) {
			instance = new AppApplication();
		}
		return instance;
	}

}
