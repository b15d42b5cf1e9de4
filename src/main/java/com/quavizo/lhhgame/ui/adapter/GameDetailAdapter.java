/*
 * Shows a list of image URLs as rows from item_rlv_game_detail_pic, loading each one into R.id.iv
 * with the two-argument setImgWithUrl; GalleryAdapter uses the same row layout.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

public class GameDetailAdapter extends BaseRecycleViewAdapter<String> {


    public GameDetailAdapter(Context mContext, List<String> mList) {
        super(mContext, mList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_game_detail_pic;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final String url) {
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.setImgWithUrl(R.id.iv, url);
    }
}
