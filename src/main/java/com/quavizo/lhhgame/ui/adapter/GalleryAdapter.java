/*
 * Shows a list of image URLs as screenshot rows from item_rlv_game_detail_pic, loading each one
 * into R.id.iv through the ViewHolder's three-argument setImgWithUrl.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

public class GalleryAdapter extends BaseRecycleViewAdapter<String> {


    public GalleryAdapter(Context mContext, List<String> mList) {
        super(mContext, mList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_game_detail_pic;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final String url) {
        ViewHolder holder1 = (ViewHolder) holder;
        // GameDetailAdapter uses the same row layout but calls the two-argument form; this call
        // adds a third argument of 3.
        holder1.setImgWithUrl(R.id.iv, url, 3);
    }
}
