/*
 * Shows popular H5 games as name-and-icon rows from GameList items. A tap first copies the game
 * into an H5HistoryBean and saves it through H5HistoryManager, then opens H5WebActivity on the
 * game's h5url. Because of this, every game opened from this list also lands in the play history
 * that H5HistoryAdapter displays.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhgame.h5history.H5HistoryBean;
import com.quavizo.lhhgame.h5history.H5HistoryManager;
import com.quavizo.lhhgame.ui.activity.H5WebActivity;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

/**
 * @desc 热门h5游戏
 */
public class H5HotGameAdapter extends BaseRecycleViewAdapter<GameList> {
    public H5HotGameAdapter(Context context, List<GameList> datas) {
        super(context, datas);
    }


    /***
     * @desc 放整个item布局
     */
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_all_search;
    }


    @Override
    protected void convert(RecyclerView.ViewHolder holder, GameList dataBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setText(R.id.tv_name, dataBean.getGamename());
        viewHolder.setImgWithUrl(R.id.iv, dataBean.getGameicon());
        // The bean is captured at bind time, so a recycled row's listener is replaced on each bind
        // and always points at its current item.
        viewHolder.itemView.setOnClickListener((v) -> detail(dataBean));
    }

    private void detail(GameList bean) {
        // Logs the whole item at error level on every tap.
        Logger.e(bean.toString());
        // The game id, icon, id, name and url are copied into the history entry.
        H5HistoryBean historyBean = new H5HistoryBean();
        historyBean.setGameid(bean.getGameid());
        historyBean.setIcon(bean.getGameicon());
        historyBean.setId(bean.getId());
        historyBean.setGameName(bean.getGamename());
        historyBean.setUrl(bean.getH5url());

        // Saved before the activity starts, so the entry is already recorded when the player comes
        // back from the game screen.
        H5HistoryManager.addHistoryData(historyBean);
        Intent intent = new Intent(mContext, H5WebActivity.class);
        String url = bean.getH5url();
        intent.putExtra("url",url);
        intent.putExtra("title",bean.getGamename());
        mContext.startActivity(intent);
    }
}
