/*
 * Renders GameList search results as rows with the game name and icon from item_rlv_all_search;
 * tapping a row passes the game's id to detail, which opens GameDetailActivity.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhgame.ui.activity.GameDetailActivity;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

public class AllSearchAdapter extends BaseRecycleViewAdapter<GameList> {
    @Override
    protected void convert(RecyclerView.ViewHolder holder, final GameList dataBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setText(R.id.tv_name, dataBean.getGamename());
        viewHolder.setImgWithUrl(R.id.iv, dataBean.getGameicon());
        holder.itemView.setOnClickListener(v -> {
            detail(dataBean.getId());
        });
    }

    /**
     * Puts the id under the extra key "game", not the "id" key the other adapters here use, and
     * starts GameDetailActivity from the adapter's context.
     */
    private void detail(String gameid){
        Intent intent = new Intent(mContext, GameDetailActivity.class);
        intent.putExtra("game", gameid);
        mContext.startActivity(intent);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_all_search;
    }

    public AllSearchAdapter(Context mContext, List<GameList> mList) {
        super(mContext, mList);
    }
}
