/*
 * The download screen follows okserver's tasks on a timer. onResume posts tick, tick runs refresh
 * and posts itself again a second later, and onPause removes it. refresh keeps one database row
 * per url that still has an okserver task and gives that list to GameDownloadAdapter, which reads
 * each task's progress itself.
 */
package com.quavizo.lhhgame.ui.activity;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.download.DBDownloadManager;
import com.quavizo.lhhgame.bean.download.DownloadBean;
import com.quavizo.lhhgame.bean.download.DownloadStatus;
import com.quavizo.lhhgame.ui.adapter.GameDownloadAdapter;
import com.quavizo.lhhlib.app.MyApplication;
import com.quavizo.lhhlib.ui.activity.BaseActivity;
import com.quavizo.lhhlib.ui.widget.ItemDivider;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 下载管理: lists the games added by DBDownloadManager that have an okserver task, and refreshes
 * their progress every second while shown. When a download has finished, the package name read
 * from the apk is recorded with state DOWNLOAD_FINISH, so that GetBroadCast can mark it installed.
 */
public class GameDownloadActivity extends BaseActivity {

    private GameDownloadAdapter adapter;
    private final Handler handler = new Handler();
    /**
     * Posts itself again after each run, so a single post keeps it going until removeCallbacks
     * drops it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            refresh();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_game_download;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_red);
        ((TextView) findViewById(R.id.header_title)).setText("下载管理");
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        RecyclerView rlv = (RecyclerView) findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        adapter = new GameDownloadAdapter(this, new ArrayList<>());
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first refresh runs right away instead of a second later.
        handler.post(tick);
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause, so no refresh stays queued and the database is not queried
        // while the screen is paused.
        handler.removeCallbacks(tick);
        super.onPause();
    }

    private void refresh() {
        DownloadManager manager = DownloadService.getDownloadManager();
        ArrayList<DownloadBean> shown = new ArrayList<>();
        HashSet<String> urls = new HashSet<>();
        // A url can have several rows; the first is the one DBDownloadManager reads and updates.
        for (DownloadBean bean : MyApplication.getLiteOrm().query(DownloadBean.class)) {
            // Null when okserver holds no task for this url; such a row is not shown.
            DownloadInfo info = manager.getDownloadInfo(bean.getUrl());
            // urls.add runs only after a task is found, so a url without a task does not take up
            // its slot. With rows A1 and A2 for one url, only A1 is shown.
            if (info == null || !urls.add(bean.getUrl())) {
                continue;
            }
            shown.add(bean);
            // Only rows still at DOWNLOAD_NORMAL are checked, so rows already moved on are
            // skipped.
            if (info.getState() == DownloadManager.FINISH && bean.getState() == DownloadStatus.DOWNLOAD_NORMAL) {
                // Flag 0 asks for no extra parts. The result is null when the file is missing or
                // is not a readable apk; the row then stays at DOWNLOAD_NORMAL and is tried again
                // on the next tick.
                PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(info.getTargetPath(), 0);
                if (packageInfo != null) {
                    // The name is stored first because updateState finds the row by package name.
                    DBDownloadManager.updatePkgName(bean.getUrl(), packageInfo.packageName);
                    DBDownloadManager.updateState(packageInfo.packageName, DownloadStatus.DOWNLOAD_FINISH);
                }
            }
        }
        // Replaces the whole list on every tick. The adapter reads each task's state again while
        // binding.
        adapter.setData(shown);
    }
}
