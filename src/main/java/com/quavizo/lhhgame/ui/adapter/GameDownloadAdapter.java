/*
 * Binds each DownloadBean by looking up its url in okserver's DownloadManager at bind time.
 * Progress, state text and button therefore follow the task, not the row's own DownloadStatus.
 * Only rows that have a task may be given, because info is used without a null check.
 * GameDownloadActivity filters its rows this way before calling setData.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.download.DownloadBean;
import com.quavizo.lhhgame.util.SizeUtils;
import com.quavizo.lhhlib.app.MyApplication;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

/**
 * Rows of the download list: each game with the progress of its okserver task. A finished
 * download installs on tap, a failed one starts again.
 */
public class GameDownloadAdapter extends BaseRecycleViewAdapter<DownloadBean> {

    public GameDownloadAdapter(Context context, List<DownloadBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_download;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, DownloadBean bean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DownloadInfo info = DownloadService.getDownloadManager().getDownloadInfo(bean.getUrl());
        viewHolder.setImgWithUrl(R.id.iv_icon, bean.getIcon());
        viewHolder.setText(R.id.tv_name, bean.getName());
        ProgressBar pb = (ProgressBar) viewHolder.getView(R.id.progress);
        // A maximum of 100 matches the percentage computed on the next line.
        pb.setMax(100);
        // getProgress is a fraction from 0 to 1. For example, 0.374 gives (int) 37.4 = 37 on a bar
        // of 100.
        pb.setProgress((int) (info.getProgress() * 100));
        // The button works only for a finished or failed download.
        viewHolder.getView(R.id.btn_download).setEnabled(info.getState() != DownloadManager.DOWNLOADING);
        if (info.getState() == DownloadManager.FINISH) {
            viewHolder.setText(R.id.tv_state, "下载完成");
            viewHolder.setText(R.id.btn_download, "安装");
            // The listener captures the info of this bind and installs from the path where
            // okserver saved the file.
            viewHolder.setBtnLisener(R.id.btn_download, v -> MyApplication.getInstance().installApk(info.getTargetPath()));
        } else if (info.getState() == DownloadManager.ERROR) {
            viewHolder.setText(R.id.tv_state, "下载失败");
            viewHolder.setText(R.id.btn_download, "重试");
            // Adding the url again restarts a failed task.
            viewHolder.setBtnLisener(R.id.btn_download, v -> DownloadService.getDownloadManager()
                    .addTask(info.getFileName(), info.getUrl(), OkGo.get(info.getUrl()), null));
        } else {
            // Every state other than FINISH and ERROR lands here, and only DOWNLOADING also
            // disables the button. SizeUtils builds the text from the downloaded and total byte
            // counts.
            viewHolder.setText(R.id.tv_state, SizeUtils.getProgress(info.getDownloadLength(), info.getTotalLength()));
            viewHolder.setText(R.id.btn_download, "下载中");
        }
    }
}
