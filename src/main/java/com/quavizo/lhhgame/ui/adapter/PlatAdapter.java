/*
 * Binds game entries into rows with icon, name, platform, genre and size, an optional
 * first-release badge, and a discount button whose icon, label and inner text depend on the game
 * kind. The kind is checked in order: H5 platform, then BT, then games whose gu id is "0", then
 * other platform games, which may be delisted. Tapping a row opens the platform detail screen with
 * the game's name, id, platform id and game id.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhgame.ui.activity.PlatDetailActivity;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

public class PlatAdapter extends BaseRecycleViewAdapter<GameList> {
    public PlatAdapter(Context context, List<GameList> datas) {
        super(context, datas);
    }


    @Override
    protected void convert(RecyclerView.ViewHolder holder, GameList bean) {
        ViewHolder viewHolder = (ViewHolder) holder;


        TextView tvShoufa = (TextView) viewHolder.getView(R.id.tv_shoufa);
        // The badge shows only for a non-null, non-empty shoufa; otherwise it is removed from
        // layout, which also clears a badge left on a recycled row.
        if (bean.getShoufa() != null && bean.getShoufa().length() > 0) {
            tvShoufa.setText(bean.getShoufa());
            tvShoufa.setVisibility(View.VISIBLE);
        } else {
            tvShoufa.setVisibility(View.GONE);
        }

        viewHolder.setText(R.id.tv_name, bean.getGamename());
        viewHolder.setText(R.id.tv_plate, "游戏平台 : " + bean.getPlat_name());
        viewHolder.setImgWithUrl(R.id.iv, bean.getGameicon());
        // Size is appended as megabytes, e.g. genre "RPG" and apksize "120" give "RPG | 120MB"; H5
        // rows overwrite this below with the genre alone.
        viewHolder.setText(R.id.tv_type, bean.getGenre_name() + " | " + bean.getApksize() + "MB");

        View llBtn = viewHolder.getView(R.id.btnZk);
        // Only the 已下架 branch swaps the background, so a recycled row gets it back here.
        llBtn.setBackgroundResource(R.drawable.btn_gift_copy);
        //不是GU游戏
        boolean isLhh = bean.getAxy_apk_gu_id().equals("0");

        boolean isH5 = false;

        // Platform ids "3" and "5" count as H5 and take precedence over the BT and discount
        // checks.
        if (bean.getPlat_id().equals("3") || bean.getPlat_id().equals("5")) {
            //H5游戏
            isH5 = true;
        }

        // Every branch below sets the inner discount visibility, the icon and the label, so a
        // recycled row never keeps these from a previous game.
        if (isH5) {
            viewHolder.setText(R.id.tv_type, bean.getGenre_name());
            viewHolder.setViewShow(R.id.tv_inner_zk, View.GONE);
            viewHolder.setImgWithResId(R.id.iv_zk, R.mipmap.h5_item);
            viewHolder.setText(R.id.tv_zk, "点开即玩");
        } else {

            //判断是否为BT游戏
            boolean isBt = bean.getIs_bt().equals("1");
            if (isBt) {
                viewHolder.setViewShow(R.id.tv_inner_zk, View.GONE);
                viewHolder.setImgWithResId(R.id.iv_zk, R.mipmap.bt_vip);
                viewHolder.setText(R.id.tv_zk, "vip领取");
            } else {
                if (isLhh) {
                    viewHolder.setViewShow(R.id.tv_inner_zk, View.VISIBLE);
                    // The match is on the exact string, so "10.00" shows the hot-game label while
                    // "10" or "9.50" falls through to a discount label such as "9.50折".
                    if (bean.getApp_discount().equals("10.00")) {
                        viewHolder.setImgWithResId(R.id.iv_zk, R.mipmap.ic_hot_game);
                        viewHolder.setText(R.id.tv_zk, "热门游戏");
                    } else {
                        viewHolder.setImgWithResId(R.id.iv_zk, R.mipmap.item_zk_left);
                        viewHolder.setText(R.id.tv_zk, bean.getApp_discount() + "折");
                    }
                } else {
                    //平台游戏
                    if (bean.getAxy_apk_discount().equals("-1")) {
                        //已下架
                        viewHolder.setViewShow(R.id.tv_inner_zk, View.GONE);
                        viewHolder.setImgWithResId(R.id.iv_zk, R.mipmap.game_hall_center_xiajia);
                        llBtn.setBackgroundResource(R.drawable.btn_xiajia);
                        viewHolder.setText(R.id.tv_zk, "已下架");
                    } else {
                        viewHolder.setViewShow(R.id.tv_inner_zk, View.GONE);
                        viewHolder.setImgWithResId(R.id.iv_zk, R.mipmap.item_zk_left);
                        viewHolder.setText(R.id.tv_zk, bean.getAxy_apk_discount() + "折");
                    }
                }
            }
        }


        viewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PlatDetailActivity.class);
            intent.putExtra("name", bean.getGamename());
            intent.putExtra("id", bean.getId());
            intent.putExtra("pid", bean.getPlat_id());
            intent.putExtra("gid", bean.getGameid());
            mContext.startActivity(intent);
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_plat;
    }
}
