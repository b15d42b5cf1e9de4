/*
 * Binds download-ranking entries into item_rlv_rank_game rows with a rank number, name, genre and
 * size, rebate rate and icon. The get button sends the browser to a download URL built from
 * AppApiConfig.downloadUrl, the game id and UserUtil.getTgid(). It then registers a Task with
 * DownloadManager holding the game id, package name, icon and name.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.constant.AppApiConfig;
import com.quavizo.lhhgame.data.page_rank.RankDataDownload_ranking;
import com.quavizo.lhhgame.download.DownloadManager;
import com.quavizo.lhhgame.download.Task;
import com.quavizo.lhhgame.util.DownloadUtils;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

public class GameRankAdapter extends BaseRecycleViewAdapter<RankDataDownload_ranking> {
    public GameRankAdapter(Context mContext, List<RankDataDownload_ranking> mList) {
        super(mContext, mList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_rank_game;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final RankDataDownload_ranking rank) {
        ViewHolder holder1=(ViewHolder)holder;
        //设置排名序号
        holder1.setText(R.id.tv_rank_num,""+(holder.getLayoutPosition()+4));
        holder1.setText(R.id.tv_game,rank.getPlat_gamename());
        holder1.setText(R.id.tv_all,rank.getName()+" | "+rank.getF_size()+"MB");
        holder1.setText(R.id.tv_today,rank.getRebate_rate()+"折");
        holder1.setImgWithUrl(R.id.icon,rank.getPlat_gameicon());
        holder1.setBtnLisener(R.id.btn_get, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e(rank.toString());
                // The browser download runs on every tap, before the task check. For example, game
                // id "88" gives downloadUrl + "88/tgid/" + the user's tgid.
                DownloadUtils.downloadByBrowser(mContext,AppApiConfig.downloadUrl+rank.getGameid()+"/tgid/"+UserUtil.getTgid());

                // A Task is added only when isAddTask reports none for this game id, so repeated
                // taps do not register it twice.
                boolean isExist=DownloadManager.getInstance(mContext).isAddTask(rank.getGameid());
                if(!isExist){
                    Task task=new Task();
                    task.setGameId(rank.getGameid());
                    task.setPackageName(rank.getPlat_packagename());
                    task.setIcon(rank.getPlat_gameicon());
                    task.setGamename(rank.getPlat_gamename());
                    DownloadManager.getInstance(mContext).addTask(task);
                }

            }
        });
    }
}
