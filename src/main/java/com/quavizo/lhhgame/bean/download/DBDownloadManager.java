/*
 * Tracks downloads as DownloadBean rows in the LiteOrm database reached through MyApplication,
 * matched by url or by pkgName. addTask writes the row, caches the bean under its url and starts
 * the download; updatePkgName then links a package name to that url, and updateState can only find
 * a row by pkgName once one has been stored. getInstallList and isTaskContains read the rows back,
 * and each update changes only the first matching row.
 */
package com.quavizo.lhhgame.bean.download;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.quavizo.lhhgame.util.AppCacheUtils;
import com.quavizo.lhhlib.app.MyApplication;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.ArrayList;

public class DBDownloadManager {

    public static void addTask(DownloadBean task) {

        DownloadManager downloadManager = DownloadService.getDownloadManager();
        // The row is inserted before the download is queued, so isTaskContains can already see it.
        MyApplication.getLiteOrm().insert(task);
        AppCacheUtils.getInstance(MyApplication.getInstance()).put(task.getUrl(), task);

        // The file name joins name and platName, e.g. name "Foo" and platName "Bar" give
        // "Foo_Bar版.apk".
        downloadManager.addTask(task.getName() + "_" + task.getPlatName() + "版.apk", task.getUrl(), OkGo.get(task.getUrl()), null);

        UIHelper.showToast("添加下载任务成功！");
    }

    public static void removeTask() {

    }

    /**
     * 设置返回的包名
     */
    public static void updatePkgName(String url, String pkgName) {
        LiteOrm liteOrm = MyApplication.getLiteOrm();

        QueryBuilder query = new QueryBuilder(DownloadBean.class).where("url = ?", url);

        ArrayList<DownloadBean> list = liteOrm.query(query);

        // An unmatched url leaves the database unchanged; with duplicate rows only the first
        // result is updated.
        if (list != null && list.size() > 0) {
            DownloadBean task = list.get(0);
            task.setPkgName(pkgName);
            liteOrm.update(task);
        }
    }

    /**
     * 修改状态
     */
    public static void updateState(String pkgName, int newState) {
        LiteOrm liteOrm = MyApplication.getLiteOrm();

        QueryBuilder query = new QueryBuilder(DownloadBean.class).where("pkgName = ?", pkgName);
        ArrayList<DownloadBean> list = liteOrm.query(query);

        if (list != null && list.size() > 0) {
            DownloadBean task = list.get(0);
            task.setState(newState);
            liteOrm.update(task);
        }
    }

    /**
     * 获取状态为安装完成的任务，没有时返回空列表
     */
    public static ArrayList<DownloadBean> getInstallList() {
        LiteOrm liteOrm = MyApplication.getLiteOrm();

        QueryBuilder query = new QueryBuilder(DownloadBean.class).where("state LIKE ?", DownloadStatus.INSTALL_FINISH);
        ArrayList<DownloadBean> list = liteOrm.query(query);

        if(list != null && list.size() > 0 ){
            return list;
        } else {
            // A fresh empty list instead of null lets callers iterate without a null check.
            return new ArrayList<>();
        }
    }


    /**
     * 返回任务的状态，没有任务时返回 -1
     */
    public static int isTaskContains(String url) {
        int state = DownloadStatus.NOTASK ;
        LiteOrm liteOrm = MyApplication.getLiteOrm();
        QueryBuilder query = new QueryBuilder(DownloadBean.class).where("url = ?", url);

        ArrayList<DownloadBean> list = liteOrm.query(query);

        if (list != null && list.size() > 0) {
            state = list.get(0).getState();
        }

        return state ;
    }
}
