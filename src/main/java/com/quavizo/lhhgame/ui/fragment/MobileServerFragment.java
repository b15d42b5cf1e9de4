/*
 * Shows game server lists for two days, day 1 held in the field today and day 2 in tomorrow,
 * switched with two radio buttons. fetData requests both days; onServerData builds a ServerAdapter
 * for each non-empty list, and a day-1 result clicks the first button so that list appears at
 * once. Each button disables itself and enables the other, then puts its day's adapter on the
 * list, or shows a toast when that day has no adapter, leaving the previous list in place.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.page_server.ServersData;
import com.quavizo.lhhgame.mvp.presenter.ServerPresenter;
import com.quavizo.lhhgame.mvp.view.ServerView;
import com.quavizo.lhhgame.ui.adapter.ServerAdapter;
import com.quavizo.lhhlib.ui.fragment.BaseMvpFragment;
import com.quavizo.lhhlib.ui.widget.ItemDivider;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.ArrayList;

public class MobileServerFragment extends BaseMvpFragment<ServerView, ServerPresenter> implements ServerView {

    private RadioButton rb_game;
    private RadioButton rb_h5;
    private RecyclerView rlv;

    @Override
    protected ServerPresenter initPresenter() {
        return new ServerPresenter();
    }

    @Override
    protected void fetData() {
        // Both days are requested together; their callbacks may arrive in either order.
        mPresenter.getServerList(1);
        mPresenter.getServerList(2);

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_server_lhh_mobile;
    }

    @Override
    protected void initView() {
        rb_game = (RadioButton) mRootView.findViewById(R.id.rb_mobile);
        rb_h5 = (RadioButton) mRootView.findViewById(R.id.rb_h5);
        rlv = (RecyclerView) mRootView.findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setItemAnimator(new DefaultItemAnimator());
        rlv.addItemDecoration(new ItemDivider(getContext(),R.drawable.item_divider));
        // rb_game shows day 1 and rb_h5 shows day 2.
        rb_game.setOnClickListener((v) -> {
           game();
        });

        rb_h5.setOnClickListener((v) -> {
            h5();
        });


    }

    private void h5() {
        rb_game.setEnabled(true);
        rb_h5.setEnabled(false);
        // Null until a non-empty day-2 list arrives, so an empty or missing result ends in the
        // toast.
        if (tomorrow!=null){
            rlv.setAdapter(tomorrow);
        }  else {
            UIHelper.showToast("明天没有游戏开服哦！");
        }
    }

    private void game() {
        rb_game.setEnabled(false);
        rb_h5.setEnabled(true);
        if (today!=null){
            rlv.setAdapter(today);
        } else {
            UIHelper.showToast("今天没有游戏开服哦！");
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onServerData(int day, ArrayList<ServersData> serverData) {
        if (serverData!=null) {
            if (day==1&&serverData.size()>0) {
                today = new ServerAdapter(getContext(), serverData);
                // Runs game(), showing day 1 and disabling its button; day 2 is only shown after
                // the user picks it.
                rb_game.performClick();
            }else if (day==2&&serverData.size()>0){
                tomorrow = new ServerAdapter(getContext(), serverData);
            }
        }
    }
    /**
     * Each stays null until a non-empty list for its day arrives, and a later result for the same
     * day replaces it.
     */
    private ServerAdapter today,tomorrow;

    @Override
    public void onError() {

    }
}
