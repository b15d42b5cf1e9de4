/*
 * Binds mobile game entries to list rows. Each row shows an icon, name, description, genre with
 * size, an optional shoufa badge and a discount tag. A tap opens the platform screen, which is
 * given only the game's name.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhgame.ui.activity.PlatActivity;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

public class MainGameListAdapter extends BaseRecycleViewAdapter<GameList> {
    public MainGameListAdapter(Context context, List<GameList> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, GameList gameList) {
        ViewHolder viewHolder=(ViewHolder)holder;
        viewHolder.setImgWithUrl(R.id.iv,gameList.getGameicon());
        viewHolder.setText(R.id.tv_name,gameList.getGamename());
        // tv_inner_zk is hidden on every row of this list.
        View view=viewHolder.getView(R.id.tv_inner_zk);
        view.setVisibility(View.GONE);
        TextView tvShoufa=(TextView) viewHolder.getView(R.id.tv_shoufa);
        if (gameList.getShoufa()!=null&&gameList.getShoufa().length()>0){
            tvShoufa.setText(gameList.getShoufa());
            tvShoufa.setVisibility(View.VISIBLE);
        }else {
            tvShoufa.setVisibility(View.GONE);
        }
        // The tag depends on is_bt and app_discount. When is_bt is "0", a discount of "10.00"
        // shows the hot-game icon and label, and any other discount such as "8.50" shows the
        // discount icon with "8.50折". Any is_bt other than "0" shows the VIP icon and label. The
        // compares are exact strings, so "10" would show "10折".
        if (gameList.getIs_bt().equals("0")){
            if (gameList.getApp_discount().equals("10.00")){
                viewHolder.setImgWithResId(R.id.iv_zk,R.mipmap.ic_hot_game);
                viewHolder.setText(R.id.tv_zk, "热门游戏");
            }else {
                viewHolder.setImgWithResId(R.id.iv_zk,R.mipmap.item_zk_left);
                viewHolder.setText(R.id.tv_zk, gameList.getApp_discount() + "折");
            }

        }else {
            viewHolder.setImgWithResId(R.id.iv_zk,R.mipmap.bt_vip);
            viewHolder.setText(R.id.tv_zk,"vip领取");
        }
        viewHolder.setText(R.id.tv_des,gameList.getGamedes());
        // For example, genre "RPG" with apksize "120" gives "RPG | 120MB".
        viewHolder.setText(R.id.tv_type,gameList.getGenre_name()+" | "+gameList.getApksize()+"MB");

        viewHolder.itemView.setOnClickListener(v -> {
            Intent intent=new Intent(mContext, PlatActivity.class);
            intent.putExtra("name",gameList.getGamename());
            mContext.startActivity(intent);
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_main_mobile_game_list;
    }
}
