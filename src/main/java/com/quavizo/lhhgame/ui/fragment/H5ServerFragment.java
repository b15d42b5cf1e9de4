/*
 * Lists servers opening today and tomorrow in one RecyclerView, with two radio buttons to switch
 * between them. fetData asks for day 1 and day 2, and onServerData builds one adapter per day. For
 * day 1 it also clicks rb_game, so today's list appears. Each button click swaps in the stored
 * adapter for its day, or shows a toast when that day had no data.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.H5ServerBean;
import com.quavizo.lhhgame.mvp.presenter.H5ServerPresenter;
import com.quavizo.lhhgame.mvp.view.H5ServerView;
import com.quavizo.lhhgame.ui.adapter.H5ServerAdapter;
import com.quavizo.lhhlib.ui.fragment.BaseMvpFragment;
import com.quavizo.lhhlib.ui.widget.ItemDivider;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.ArrayList;

public class H5ServerFragment extends BaseMvpFragment<H5ServerView,H5ServerPresenter> implements H5ServerView{

    /**
     * Each stays null when its day's reply is null or empty or never arrives, and then its button
     * shows the toast.
     */
    private H5ServerAdapter today;
    private H5ServerAdapter tomorrow;

    private RadioButton rb_game;
    private RadioButton rb_h5;
    private RecyclerView rlv;

    @Override
    protected H5ServerPresenter initPresenter() {
        return new H5ServerPresenter();
    }

    @Override
    protected void fetData() {
        mPresenter.getH5Server(1);
        mPresenter.getH5Server(2);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_server_lhh_mobile;
    }

    @Override
    protected void initView() {
        rb_game =  mRootView.findViewById(R.id.rb_mobile);
        rb_h5 = mRootView.findViewById(R.id.rb_h5);
        rlv = mRootView.findViewById(R.id.rlv);

        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setItemAnimator(new DefaultItemAnimator());
        rlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));

        rb_game.setOnClickListener(v -> {
            game();
        });
        rb_h5.setOnClickListener(v -> {
           h5();
        });
    }

    private void h5() {
        // The button for the day on screen is disabled so it can't be clicked again, and the other
        // is enabled to allow switching.
        rb_game.setEnabled(true);
        rb_h5.setEnabled(false);
        if (tomorrow != null) {
            rlv.setAdapter(tomorrow);
        } else {
            UIHelper.showToast("明天没有游戏开服哦！");
        }
    }

    private void game() {
        rb_game.setEnabled(false);
        rb_h5.setEnabled(true);
        if (today != null) {
            rlv.setAdapter(today);
        } else {
            UIHelper.showToast("今天没有游戏开服哦！");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onServerData(int day, ArrayList<H5ServerBean> data) {
        if (data != null) {
            if (day == 1 && data.size() > 0) {
                today = new H5ServerAdapter(getContext(),data);
                // performClick runs game(), so today's list is shown as soon as it arrives.
                // Tomorrow's list is kept until rb_h5 is clicked.
                rb_game.performClick();
            } else if(day ==2 && data.size() > 0){
                tomorrow = new H5ServerAdapter(getContext(),data);
            }
        }
    }
}
