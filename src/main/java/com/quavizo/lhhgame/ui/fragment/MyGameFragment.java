/*
 * Shows the player's installed mobile games and H5 play history as two four-column grids, each
 * with a count label above it. initData loads the installed list from DBDownloadManager and
 * reFresh binds it, while initHistory loads the H5 history, reverses its order and binds it. Each
 * list gets one empty bean appended at the end, so each count shown is the size minus one.
 * onResume goes through onHiddenChanged(false), so every resume or re-show reloads both grids with
 * new adapters. Two text buttons either switch MainActivity to its hall tab or open the download
 * screen.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.download.DBDownloadManager;
import com.quavizo.lhhgame.bean.download.DownloadBean;
import com.quavizo.lhhgame.h5history.H5HistoryBean;
import com.quavizo.lhhgame.h5history.H5HistoryManager;
import com.quavizo.lhhgame.ui.activity.GameDownloadActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.adapter.H5HistoryAdapter;
import com.quavizo.lhhgame.ui.adapter.MyMobileGameAdapter;
import com.quavizo.lhhgame.ui.widget.layoutmanager.SyGridLayoutManager;
import com.quavizo.lhhlib.ui.adapter.OnItemLongClickListener;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;
import com.quavizo.lhhlib.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * @Description 描述:我的游戏
 */

public class MyGameFragment extends BaseFragment {

    private TextView tvAddGame;
    private TextView tvDownloadGame;
    private TextView tvNumMobile;
    private TextView tvNumH5;
    private RecyclerView rlv_h5;
    /**
     * Installed-game list. It stays null until initData runs, and reFresh appends a blank
     * DownloadBean to it.
     */
    private ArrayList<DownloadBean> list;
    private RecyclerView rlv_mobile;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_my_game;
    }

    @Override
    protected void initView() {

        tvNumMobile = mRootView.findViewById(R.id.tv_number_mobile);
        tvNumH5 = mRootView.findViewById(R.id.tv_number_h5);
        tvAddGame = mRootView.findViewById(R.id.tv_addgame);
        // Casts the host to MainActivity, so this click only works while the fragment sits in that
        // activity; it fires the hall radio button to switch tabs.
        tvAddGame.setOnClickListener(v -> {
            ((MainActivity) getActivity()).rbHall.performClick();
        });

        tvDownloadGame = mRootView.findViewById(R.id.tv_downloadgame);
        tvDownloadGame.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), GameDownloadActivity.class));
        });

        rlv_mobile = mRootView.findViewById(R.id.rlv_game);
        rlv_h5 = mRootView.findViewById(R.id.rlv_h5);
        // Both grids use four columns per row.
        rlv_mobile.setLayoutManager(new SyGridLayoutManager(getContext(), 4));
        rlv_mobile.setItemAnimator(new DefaultItemAnimator());
        rlv_h5.setLayoutManager(new SyGridLayoutManager(getContext(), 4));
        rlv_h5.setItemAnimator(new DefaultItemAnimator());

        // This binds only if initData has already set list; otherwise reFresh does nothing here
        // and initData binds later.
        reFresh();
        initHistory();
    }

    @Override
    protected void initData() {
        list = DBDownloadManager.getInstallList();
        reFresh();
    }

    private void reFresh() {
        // rlv_mobile is null before initView and list is null before initData, so binding waits
        // until both have run.
        if (rlv_mobile != null && list != null) {
            // Adds one empty DownloadBean as the last grid cell, and the count leaves it out: 3
            // installed games give size 4 and the text "3个游戏".
            list.add(new DownloadBean());
            tvNumMobile.setText((list.size()-1)+"个游戏");
            rlv_mobile.setVisibility(View.VISIBLE);
            // Each refresh builds a new adapter that replaces the previous one.
            MyMobileGameAdapter adapter = new MyMobileGameAdapter(getActivity(), list);
            rlv_mobile.setAdapter(adapter);
        }
    }

    private void initHistory() {
        ArrayList<H5HistoryBean> histories = H5HistoryManager.getHistories();
        // Reverses, in place, the order returned by H5HistoryManager before display.
        Collections.reverse(histories);
        // Like reFresh, this adds one empty H5HistoryBean as the last cell, so the label shows
        // size minus one.
        histories.add(new H5HistoryBean());
        if (histories != null && histories.size() > 0) {
            tvNumH5.setText((histories.size()-1)+"个游戏");
            rlv_h5.setVisibility(View.VISIBLE);
            H5HistoryAdapter adapters = new H5HistoryAdapter(getActivity(), histories);
            adapters.setLongClickListener(new OnItemLongClickListener<H5HistoryBean>() {
                @Override
                public void onCommonItemClick(ViewHolder holder, H5HistoryBean value, int position) {

                }
            });
            rlv_h5.setAdapter(adapters);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, reloads the installed list and rebuilds the history grid.
        if (!hidden){
            initData();
            initHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reuses the visible-state path, so each resume also reloads both grids.
        onHiddenChanged(false);
    }

    private void delete() {
        // Confirmation dialog in which the negative button, labelled "确定", clears the H5 history
        // and the positive button, labelled "取消", only dismisses.
        new MaterialDialog.Builder(getContext())
                .title("温馨提示")
                .content("您确定要删除历史记录")
                .negativeText("确定")
                .positiveText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        H5HistoryManager.clearHistory();
                        dialog.dismiss();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
