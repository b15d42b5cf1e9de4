/*
 * Binds H5 game entries to list rows and handles two kinds of tap. A tap on the row opens the
 * game's info screen. A tap on the tv_zk button records the game in play history and then opens
 * its H5 URL in a web screen. Both paths first check login; a logged-out user gets a toast and the
 * login screen instead.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.h5history.H5HistoryBean;
import com.quavizo.lhhgame.h5history.H5HistoryManager;
import com.quavizo.lhhgame.ui.activity.H5WebActivity;
import com.quavizo.lhhgame.ui.activity.Html5GameInfoActivity;
import com.quavizo.lhhgame.ui.activity.LoginActivity;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.List;

public class Html5GameListAdapter extends BaseRecycleViewAdapter<H5GameBean> {
    public Html5GameListAdapter(Context context, List<H5GameBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder recyclerHolder, H5GameBean s) {
        ViewHolder holder=(ViewHolder)recyclerHolder;


        holder.setImgWithUrl(R.id.iv,s.getGameicon());
        holder.setText(R.id.tv_game_name,s.getGamename());
        holder.setText(R.id.tv_type,s.getGenre_name());
        holder.setText(R.id.tv_game_detail,s.getGamedes());
        // The badge is shown only when the shoufa text is non-empty and is hidden otherwise, so a
        // recycled row does not keep an earlier game's badge.
        if (s.getShoufa()!=null&&!TextUtils.isEmpty(s.getShoufa())){
            holder.setText(R.id.tv_shoufa,s.getShoufa());
            holder.setViewShow(R.id.tv_shoufa,View.VISIBLE);
        }else {
            holder.setViewShow(R.id.tv_shoufa,View.GONE);
        }
        recyclerHolder.itemView.setOnClickListener(view -> turn(s));

        holder.setBtnLisener(R.id.tv_zk,v -> playGames(s));
    }

    private void playGames(H5GameBean game) {
        if (!UserUtil.isLogin()) {
            UIHelper.showToast("请登录后重试...");
            mContext.startActivity(new Intent(mContext,LoginActivity.class));
        }else {

            // The history entry is stored before the web screen starts. It copies the id, game id,
            // platform id, icon, name and H5 URL from the list item.
            H5HistoryBean bean=new H5HistoryBean();
            bean.setGameid(game.getGameid());
            bean.setIcon(game.getGameicon());
            bean.setId(game.getId());
            bean.setGameName(game.getGamename());
            bean.setPlat_id(game.getPlat_id());
            bean.setUrl(game.getH5url());
            H5HistoryManager.addHistoryData(bean);

            Intent intent=new Intent(mContext, H5WebActivity.class);
            intent.putExtra("url",game.getH5url());
            intent.putExtra("title",game.getGamename());
            mContext.startActivity(intent);
        }
    }

    /**
     * Unlike playGames, this writes no history. It only opens the info screen keyed by the entry's
     * id, with the fixed "idtype" extra and the name as title.
     */
    private void turn(H5GameBean game) {
        if (!UserUtil.isLogin()) {
            UIHelper.showToast("请登录后重试...");
            mContext.startActivity(new Intent(mContext,LoginActivity.class));
        }else {
            Intent intent=new Intent(mContext, Html5GameInfoActivity.class);
            intent.putExtra("id",game.getId());
            intent.putExtra("idtype","id");
            intent.putExtra("title",game.getGamename());
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_h5_game_center;
    }
}
