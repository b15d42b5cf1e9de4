/*
 * Shows InfoActive.DataBean items as title-only rows from item_rlv_all_active, and opens
 * ActiveActivity for the tapped item, passing its news id under the "id" extra.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.active.InfoActive;
import com.quavizo.lhhgame.ui.activity.ActiveActivity;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

public class ActiveAdapter extends BaseRecycleViewAdapter<InfoActive.DataBean> {


    public ActiveAdapter(Context mContext, List<InfoActive.DataBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_all_active;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final InfoActive.DataBean bean) {
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.setText(R.id.tv_title,bean.getTitle());
        // The listener captures this bind's bean and replaces any listener left on the recycled
        // view, so a tap always opens the item the row currently shows.
        holder.itemView.setOnClickListener(v->{
            Intent intent=new Intent(mContext,ActiveActivity.class);
            intent.putExtra("id",bean.getNews_id());
            mContext.startActivity(intent);
        });
    }
}
