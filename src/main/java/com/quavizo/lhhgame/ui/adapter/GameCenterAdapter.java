/*
 * Binds GameList entries into game-center rows and routes taps to a detail screen. Each row gets
 * name, platform, icon, genre and size, an optional shoufa badge, and a button area. That area's
 * icon, label and background are chosen in order: H5 by plat id, then BT by is_bt, then discount
 * fields. A tap on a game whose axy_apk_discount is "-1" only shows a delisted toast. Otherwise
 * client_type "4" goes through turn to Html5GameInfoActivity, and every other type goes to
 * PlatDetailActivity.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhgame.h5history.H5HistoryBean;
import com.quavizo.lhhgame.h5history.H5HistoryManager;
import com.quavizo.lhhgame.ui.activity.H5WebActivity;
import com.quavizo.lhhgame.ui.activity.Html5GameInfoActivity;
import com.quavizo.lhhgame.ui.activity.PlatDetailActivity;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.List;

public class GameCenterAdapter extends BaseRecycleViewAdapter<GameList> {


    public GameCenterAdapter(Context mContext, List<GameList> mList) {
        super(mContext, mList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_game_center_new;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final GameList game) {
        ViewHolder holder1 = (ViewHolder) holder;
        View llBtn = holder1.getView(R.id.ll_btn_zk);
        TextView tvShoufa = (TextView) holder1.getView(R.id.tv_shoufa);
        // Both visibility branches are needed, because a recycled row would otherwise keep a
        // previous game's badge.
        if (game.getShoufa() != null && game.getShoufa().length() > 0) {
            tvShoufa.setText(game.getShoufa());
            tvShoufa.setVisibility(View.VISIBLE);
        } else {
            tvShoufa.setVisibility(View.GONE);
        }
        holder1.setText(R.id.tv_name, game.getGamename());
        holder1.setText(R.id.tv_plate, "游戏平台 : "+game.getPlat_name());
        holder1.setImgWithUrl(R.id.iv, game.getGameicon());
        // This genre and size text is the default. The H5 branch overwrites it with the genre
        // alone, so size is never shown for H5 rows.
        holder1.setText(R.id.tv_type, game.getGenre_name()+" | "+game.getApksize()  + "MB");

        boolean isLhh = game.getAxy_apk_gu_id().equals("0");
        boolean isH5 = game.getPlat_id().equals("3") || game.getPlat_id().equals("5");
        // The background is reset on each bind, so a recycled view that last showed a delisted
        // game does not keep btn_xiajia.
        llBtn.setBackgroundResource(R.drawable.btn_gift_copy);
        // Branch order matters: a game counted as H5 is labelled "tap to play" even when is_bt is
        // "1" or a discount is set.
        if (isH5) { //h5游戏
            holder1.setText(R.id.tv_type, game.getGenre_name());
            holder1.setViewShow(R.id.tv_inner_zk, View.GONE);
            holder1.setImgWithResId(R.id.iv_zk, R.mipmap.h5_item);
            holder1.setText(R.id.tv_zk,"点开即玩");
        } else {  //平台游戏
            boolean isBt = game.getIs_bt().equals("1");
            if (isBt) { //bt游戏
                holder1.setViewShow(R.id.tv_inner_zk, View.GONE);
                holder1.setImgWithResId(R.id.iv_zk, R.mipmap.bt_vip);
                holder1.setText(R.id.tv_zk,"vip领取");
            } else {  //散游戏
                if (isLhh) { //lhh游戏
                    holder1.setViewShow(R.id.tv_inner_zk, View.GONE);
                    // Only the exact string "10.00" shows the hot-game icon and label. Any other
                    // value, such as "3.50", reads "3.50折"; the test is textual, so "10" would
                    // show as a discount.
                    if (game.getApp_discount().equals("10.00")) {
                        holder1.setImgWithResId(R.id.iv_zk, R.mipmap.ic_hot_game);
                        holder1.setText(R.id.tv_zk,"热门游戏");
                    } else {
                        holder1.setImgWithResId(R.id.iv_zk, R.mipmap.item_zk_left);
                        holder1.setText(R.id.tv_zk,game.getApp_discount()+"折");
                    }
                 } else {  //platform游戏
                    // A platform game with axy_apk_discount "-1" gets the delisted icon, the
                    // btn_xiajia background and the removed label. The click handler tests the
                    // same value.
                    if (game.getAxy_apk_discount().equals("-1")) {
                        holder1.setViewShow(R.id.tv_inner_zk, View.GONE);
                        holder1.setImgWithResId(R.id.iv_zk, R.mipmap.game_hall_center_xiajia);
                        llBtn.setBackgroundResource(R.drawable.btn_xiajia);
                        holder1.setText(R.id.tv_zk,"已下架");
                    } else {
                        holder1.setViewShow(R.id.tv_inner_zk, View.GONE);
                        holder1.setImgWithResId(R.id.iv_zk, R.mipmap.item_zk_left);
                        holder1.setText(R.id.tv_zk,game.getAxy_apk_discount()+"折");
                    }
                }
            }
        }
        holder.itemView.setOnClickListener(v -> {
            //下架不能点击
            String discount=game.getAxy_apk_discount();
            if(discount!=null&&discount.equals("-1")){
                UIHelper.showToast("该游戏已下架!");
            }else {
                //跳转游戏详情
                if(game.getClient_type().equals("4")){
                    turn(game);
                }else {
                    Intent intent = new Intent(mContext, PlatDetailActivity.class);
                    intent.putExtra("name", game.getGamename());
                    intent.putExtra("id", game.getId());
                    // bt is true only for plat id "21", independently of the is_bt flag that chose
                    // the label above.
                    intent.putExtra("bt", game.getPlat_id().equals("21"));
                    intent.putExtra("pid", game.getPlat_id());
                    intent.putExtra("gid", game.getGameid());
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * Adds an H5HistoryBean with the game's ids, icon, name, URL and plat id to H5HistoryManager
     * before opening that URL in H5WebActivity.
     */
    private void playGames(GameList game) {
        H5HistoryBean bean = new H5HistoryBean();
        bean.setGameid(game.getGameid());
        bean.setIcon(game.getGameicon());
        bean.setId(game.getId());
        bean.setGameName(game.getGamename());
        bean.setUrl(game.getH5url());
        bean.setPlat_id(game.getPlat_id());
        H5HistoryManager.addHistoryData(bean);
        Intent intent = new Intent(mContext, H5WebActivity.class);
        intent.putExtra("url", game.getH5url());
        intent.putExtra("title", game.getGamename());
        mContext.startActivity(intent);
    }

    private void turn(GameList game) {
        Intent intent=new Intent(mContext, Html5GameInfoActivity.class);
        intent.putExtra("id", game.getId());
        intent.putExtra("idtype", "id");
        intent.putExtra("title", game.getGamename());
        mContext.startActivity(intent);
    }
}
