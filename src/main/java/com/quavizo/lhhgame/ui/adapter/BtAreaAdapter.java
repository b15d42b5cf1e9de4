/*
 * Binds GameList entries into item_rlv_bt_area rows showing icon, name, genre with an optional
 * size, an optional shoufa badge and a description. A tap opens PlatDetailActivity with the game's
 * name, id, plat id and game id. When the plat id is "21", the whole GameList is first stored in
 * Hawk under Constant.BTGAMEHAWK plus the game id, and the "bt" extra is true.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.constant.Constant;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhgame.ui.activity.PlatDetailActivity;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

public class BtAreaAdapter extends BaseRecycleViewAdapter<GameList> {


    public BtAreaAdapter(Context mContext, List<GameList> mList) {
        super(mContext, mList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_bt_area;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final GameList game) {
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.setImgWithUrl(R.id.iv, game.getGameicon());
        holder1.setText(R.id.tv_game_name, game.getGamename());
        // The size is appended only when present: genre "RPG" with apksize "120" reads "RPG |
        // 120MB", while a null or empty size leaves just "RPG".
        if(game.getApksize()!= null && !game.getApksize().isEmpty()){
            holder1.setText(R.id.tv_type, game.getGenre_name() + " | " + game.getApksize() + "MB");
        }else {
            holder1.setText(R.id.tv_type, game.getGenre_name());
        }

        String shoufa = game.getShoufa();
        Logger.e("首发 : "+shoufa);
        // Visibility is set on both branches because rows are recycled; without the GONE branch, a
        // row with no shoufa text could keep an earlier game's badge.
        if (shoufa != null && shoufa.length() > 0) {
            holder1.setText(R.id.tv_shoufa, shoufa);
            holder1.setViewShow(R.id.tv_shoufa, View.VISIBLE);
        } else {
            holder1.setViewShow(R.id.tv_shoufa, View.GONE);
        }
        holder1.setText(R.id.tv_game_detail, game.getGamedes());
        holder.itemView.setOnClickListener(v -> {
            if (game.getPlat_id().equals("21")) {
                //将游戏信息插入到 hawk
                Hawk.put(Constant.BTGAMEHAWK + game.getGameid(), game);
            }
            Intent intent = new Intent(mContext, PlatDetailActivity.class);
            intent.putExtra("name", game.getGamename());
            intent.putExtra("id", game.getId());
            intent.putExtra("bt", game.getPlat_id().equals("21"));
            intent.putExtra("pid", game.getPlat_id());
            intent.putExtra("gid", game.getGameid());
            mContext.startActivity(intent);
        });
    }
}
