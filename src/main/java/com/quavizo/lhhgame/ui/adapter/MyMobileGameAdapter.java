/*
 * Shows the user's mobile games in a list whose last row is always an add-game entry, which
 * switches the main screen to the hall tab. The other rows show a name and icon. Tapping a
 * platform "2" game starts its installed app by package name, while games on other platforms open
 * a detail screen after a login check.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.download.DownloadBean;
import com.quavizo.lhhgame.ui.activity.LoginActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.PlatDetailActivity;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.app.MyApplication;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

public class MyMobileGameAdapter extends BaseRecycleViewAdapter<DownloadBean> {
    public MyMobileGameAdapter(Context context, List<DownloadBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, DownloadBean bean) {
        ViewHolder viewHolder=(ViewHolder)holder;

        // The last position is treated as the add-game row whatever its bean holds, so the list
        // must end with one extra trailing item for every real game to show.
        if (mDatas.size()==holder.getPosition() + 1){
            viewHolder.setText(R.id.tv,"添加游戏");
            viewHolder.setImgWithResId(R.id.iv,R.mipmap.mygame_addgame);
            viewHolder.itemView.setOnClickListener(v -> addGame());

        }else {
            viewHolder.setText(R.id.tv,bean.getName());
            viewHolder.setImgWithUrl(R.id.iv,bean.getIcon());
            viewHolder.itemView.setOnClickListener(v -> toGame(bean));
            // For platform "2" the tv_inner_zk label is shown unless isBt is "1"; for example,
            // isBt "0" keeps it visible.
            if (bean.getPlat_id().equals("2")){
                viewHolder.setViewShow(R.id.tv_inner_zk,View.VISIBLE);
                if (bean.getIsBt().equals("1")){
                    viewHolder.setViewShow(R.id.tv_inner_zk,View.GONE);
                }
            }else {
                viewHolder.setViewShow(R.id.tv_inner_zk,View.GONE);
                // This replaces the launch listener set above, so rows not on platform "2" open
                // the detail screen instead of starting the app.
                viewHolder.itemView.setOnClickListener(v -> toDetail(bean));
            }
        }
    }

    private void toDetail(DownloadBean s) {
        if (!UserUtil.isLogin()){
            Intent intent=new Intent(mContext,LoginActivity.class);
            mContext.startActivity(intent);
        }else {
            Intent intent=new Intent(mContext,PlatDetailActivity.class);
            intent.putExtra("name",s.getName());
            intent.putExtra("id",s.getId());
            intent.putExtra("pid",s.getPlat_id());
            intent.putExtra("gid",s.getGameid());
            mContext.startActivity(intent);
        }
    }

    private void toGame(DownloadBean bean) {
        MyApplication.getInstance().startApp(bean.getPkgName());
    }

    /**
     * Needs mContext to be the MainActivity, since it casts it and clicks that activity's hall
     * radio button.
     */
    private void addGame() {
        ((MainActivity)mContext).rbHall.performClick();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_game_mobile;
    }
}
