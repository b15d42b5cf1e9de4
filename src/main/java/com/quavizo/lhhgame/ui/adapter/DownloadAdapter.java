/*
 * Lists download Tasks in item_rlv_download rows, each drawn as already installed. The progress
 * bar is full, the state reads "installed", and the button, labelled "start playing", launches the
 * app by the task's package name through MyApplication.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.download.Task;
import com.quavizo.lhhlib.app.MyApplication;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

public class DownloadAdapter extends BaseRecycleViewAdapter<Task> {
    String TAG="test";

    public DownloadAdapter(Context mContext, List<Task> mList) {
        super(mContext, mList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_download;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final Task task) {
        ViewHolder holder1 = (ViewHolder) holder;
        ProgressBar pb = (ProgressBar) holder1.getView(R.id.progress);
        // Max and progress are both 100, so the bar is always drawn full; no progress value is
        // read from the Task.
        pb.setMax(100);
        pb.setProgress(100);
        holder1.setImgWithUrl(R.id.iv_icon,task.getIcon());
        holder1.setText(R.id.tv_name,task.getGamename());
        holder1.setText(R.id.tv_state,"已安装");
        holder1.setText(R.id.btn_download,"开始玩");
        // The listener captures this bind's task, so the button launches the package of the game
        // the row currently shows.
        holder1.setBtnLisener(R.id.btn_download,v -> {
            MyApplication.getInstance().startApp(task.getPackageName());
        });
    }

}
