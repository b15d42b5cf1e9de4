/*
 * Lists the user's recently played H5 games as icon-and-name tiles and turns the final position
 * into an "add game" tile. Tapping a history tile opens H5WebActivity with that entry's url and
 * game name as extras. Tapping the add tile hands control to the hosting MainActivity.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.h5history.H5HistoryBean;
import com.quavizo.lhhgame.ui.activity.H5WebActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

/**
 * @desc 历史游戏
 */
public class H5HistoryAdapter extends BaseRecycleViewAdapter<H5HistoryBean> {

    public H5HistoryAdapter(Context context, List<H5HistoryBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_h5history;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final H5HistoryBean history) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The last position is always drawn as the add tile whatever bean sits there, so with
        // three beans only the first two show as games; the list needs one trailing extra entry
        // for every real entry to appear.
        if (mDatas.size() == (holder.getPosition() + 1)) {
            viewHolder.setText(R.id.tv, "添加游戏");
            viewHolder.setImgWithResId(R.id.iv, R.mipmap.mygame_addgame);
            viewHolder.itemView.setOnClickListener(v -> addGame());
        } else {
            viewHolder.setText(R.id.tv, history.getGameName());
            viewHolder.setImgWithUrl(R.id.iv, history.getIcon());
            viewHolder.itemView.setOnClickListener(v -> click(history));
        }
    }

    private void addGame() {
        ((MainActivity) mContext).toH5();
    }

    /**
     * The extra keys "url" and "title" must match the keys H5WebActivity reads.
     */
    private void click(H5HistoryBean history) {
        Intent intent = new Intent(mContext, H5WebActivity.class);
        intent.putExtra("url",history.getUrl());
        intent.putExtra("title",history.getGameName());
        mContext.startActivity(intent);
    }
}
