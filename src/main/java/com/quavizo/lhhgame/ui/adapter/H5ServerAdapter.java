/*
 * Lists upcoming server openings, showing the game name, the server number with a "服" suffix, the
 * opening time as HH:mm and the game picture. A tap opens Html5GameInfoActivity keyed by the game
 * id, with idtype "gameid" and the game name as title.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.H5ServerBean;
import com.quavizo.lhhgame.ui.activity.Html5GameInfoActivity;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * @desc 开服列表适配器
 */
public class H5ServerAdapter extends BaseRecycleViewAdapter<H5ServerBean> {

    public H5ServerAdapter(Context context, ArrayList<H5ServerBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_server;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final H5ServerBean bean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setText(R.id.tv_game, bean.getGame());
        viewHolder.setText(R.id.tv_server, bean.getServerid() + "服");
        // getTimes is read as whole seconds, and the 1000L makes the multiply happen in long
        // arithmetic so milliseconds do not overflow int; "60" becomes 60000 ms. A null, empty or
        // non-numeric value, or one above Integer.MAX_VALUE, throws NumberFormatException while
        // binding.
        long times = Integer.parseInt(bean.getTimes()) * 1000L;
        // A new formatter is built per bind; only hour and minute are shown, in the device's
        // default time zone, so the date part of the timestamp is dropped.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String timeStr = format.format(new Date(times));
        viewHolder.setText(R.id.tv_time, timeStr);
        viewHolder.setImgWithUrl(R.id.iv, bean.getPic());
        holder.itemView.setOnClickListener(v -> detail(bean));
    }

    private void detail(H5ServerBean bean) {
        Intent intent = new Intent(mContext, Html5GameInfoActivity.class);
        intent.putExtra("id", bean.getGameid());
        // Tells the detail screen that the "id" extra holds a game id.
        intent.putExtra("idtype", "gameid");
        intent.putExtra("title", bean.getGame());
        mContext.startActivity(intent);
    }
}
