/*
 * Lists string items in rows built from the reward item layout, with the shared base adapter
 * handling inflation and binding; convert casts each holder to the library ViewHolder and writes
 * no data into it.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

public class MyRewardAdapter extends BaseRecycleViewAdapter<String> {
    public MyRewardAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, String bean) {
        ViewHolder viewHolder = (ViewHolder) holder;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_myreward;
    }
}
