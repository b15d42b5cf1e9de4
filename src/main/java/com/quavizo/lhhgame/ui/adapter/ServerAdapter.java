/*
 * Binds server-opening entries into rows with game name, server number plus suffix, the opening
 * clock time and the game icon; tapping a row opens the platform detail screen through detail.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.page_server.ServersData;
import com.quavizo.lhhgame.ui.activity.PlatDetailActivity;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ServerAdapter extends BaseRecycleViewAdapter<ServersData> {


    public ServerAdapter(Context context, List<ServersData> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder recyclerHolder, ServersData bean) {
        ViewHolder holder = (ViewHolder) recyclerHolder;
        holder.setText(R.id.tv_game, bean.getGamename());
        holder.setText(R.id.tv_server, bean.getServerid() + "服");
        // 秒转毫秒
        int time = Integer.parseInt(bean.getBegintime());
        // Multiplying by the long literal widens before the product, so 1600000000 seconds becomes
        // 1600000000000 ms without int overflow; parseInt itself fails beyond 2147483647.
        long times = time * 1000L;
        String pattern = "HH:mm";
        // Only hours and minutes are shown, in the default time zone, so the opening date itself
        // does not appear.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        String timeStr = format.format(new Date(times));
        holder.setText(R.id.tv_time, timeStr);
        holder.setImgWithUrl(R.id.iv, bean.getGameicon());
        recyclerHolder.itemView.setOnClickListener(v -> detail(bean));
    }

    private void detail(ServersData bean) {
        Intent intent = new Intent(mContext, PlatDetailActivity.class);
        intent.putExtra("id", bean.getId());
        intent.putExtra("name", bean.getGamename());
        intent.putExtra("gid", bean.getGameid());
        // The platform id is fixed to "2" for every server row instead of being read from the
        // bean.
        intent.putExtra("pid", "2");
        mContext.startActivity(intent);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_server;
    }
}
