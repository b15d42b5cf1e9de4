/*
 * Shows one game per row in the hot ranking with a rank number, name, category and size, and
 * rebate. Its button starts a browser download and registers the game with DownloadManager.
 * Registration is skipped when a task for the same game id already exists, so repeated taps open
 * the browser again without adding duplicate tasks.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.constant.AppApiConfig;
import com.quavizo.lhhgame.data.page_rank.RankDataHot_ranking;
import com.quavizo.lhhgame.download.DownloadManager;
import com.quavizo.lhhgame.download.Task;
import com.quavizo.lhhgame.util.DownloadUtils;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

/**
 * @desc 热门排行适配器
 */
public class HotGameRankAdapter extends BaseRecycleViewAdapter<RankDataHot_ranking> {
    public HotGameRankAdapter(Context context, List<RankDataHot_ranking> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_rank_game;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final RankDataHot_ranking item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Ranks are offset by 4, so the first row in this list (position 0) reads "4" and the
        // second reads "5".
        viewHolder.setText(R.id.tv_rank_num, "" + (holder.getLayoutPosition() + 4));
        viewHolder.setText(R.id.tv_game, item.getPlat_gamename());
        viewHolder.setText(R.id.tv_all, item.getName() + " | " + item.getF_size() + "MB");
        // The rebate value is shown as it comes with a "折" suffix; it is not parsed.
        viewHolder.setText(R.id.tv_today, item.getRebate_rate() + "折");

        viewHolder.setImgWithUrl(R.id.icon, item.getPlat_gameicon());
        viewHolder.setBtnLisener(R.id.btn_get, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.e(item.toString());
                // The link is the configured download prefix, then the game id, then "/tgid/" and
                // the current tgid from UserUtil.
                String clickUrl = AppApiConfig.downloadUrl + item.getGameid() + "/tgid/" + UserUtil.getTgid();
                // The browser is opened on every tap, before and regardless of the duplicate check
                // below.
                DownloadUtils.downloadByBrowser(mContext, clickUrl);

                // Keyed by game id, so the same game reached from another list is also treated as
                // already added.
                boolean taskAdd = DownloadManager.getInstance(mContext).isAddTask(item.getGameid());
                if (!taskAdd) {
                    Task task = new Task();
                    task.setGameId(item.getGameid());
                    task.setPackageName(item.getPlat_packagename());
                    task.setIcon(item.getPlat_gameicon());
                    task.setGamename(item.getPlat_gamename());
                    DownloadManager.getInstance(mContext).addTask(task);
                }
            }
        });
    }
}
