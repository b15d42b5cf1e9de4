/*
 * Shows each hot-search entry as a row with the game's platform name and turns a tap on that row
 * into a launch of the game detail screen. The base adapter calls convert for each bound row and
 * inflates the layout returned by getItemLayoutId.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.DataBean;
import com.quavizo.lhhgame.ui.activity.GameDetailActivity;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

public class HotSearchAdapter extends BaseRecycleViewAdapter<DataBean> {
    public HotSearchAdapter(Context context, List<DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder recyclerHolder, DataBean dataBean) {
        ViewHolder holder=(ViewHolder)recyclerHolder;

        holder.setText(R.id.tv,dataBean.getPlat_gamename());
        // The listener is set again at each bind, so a recycled row opens the game it shows now
        // and not the one it showed before.
        recyclerHolder.itemView.setOnClickListener(view -> detail(dataBean.getGameid(),dataBean.getPlat_gamename()));
    }

    private void detail(String gameid, String plat_gamename) {
        Intent intent=new Intent(mContext, GameDetailActivity.class);
        intent.putExtra("game",gameid);
        intent.putExtra("title",plat_gamename);
        mContext.startActivity(intent);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_hot_search;
    }
}
