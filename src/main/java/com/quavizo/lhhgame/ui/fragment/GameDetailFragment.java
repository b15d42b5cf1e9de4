/*
 * Shows one game's details: icon, name, genre, description, discount, three screenshots and a gift
 * list, plus a download button. setId must be called before fetData, because it decides whether
 * fetData asks the presenter by gid or by id. onData then requests the gift list and fills the
 * views. If the download flag was set, the download starts as soon as the details arrive. A
 * download opens the browser on a URL built from the game id and registers a Task with
 * DownloadManager once per game id.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.constant.AppApiConfig;
import com.quavizo.lhhgame.data.page_game_detail.GameInfoData;
import com.quavizo.lhhgame.data.page_gfit.GiftData;
import com.quavizo.lhhgame.download.DownloadManager;
import com.quavizo.lhhgame.download.Task;
import com.quavizo.lhhgame.mvp.presenter.DetailPresenter;
import com.quavizo.lhhgame.mvp.view.DetailView;
import com.quavizo.lhhgame.ui.adapter.GameDetailAdapter;
import com.quavizo.lhhgame.ui.adapter.GiftAdapter;
import com.quavizo.lhhgame.util.DownloadUtils;
import com.quavizo.lhhlib.ui.fragment.BaseMvpFragment;
import com.quavizo.lhhlib.ui.widget.ItemDivider;
import com.quavizo.lhhlib.utils.glide.ImageLoader;

import java.util.ArrayList;

public class GameDetailFragment extends BaseMvpFragment<DetailView, DetailPresenter> implements DetailView {
    private ImageView mIv;
    private TextView mTvGameName;
    private TextView mTvGameInfo;
    private TextView mTvGameDetail;
    private RelativeLayout mRlDownload;
    private RecyclerView mRlv;
    private RecyclerView mRlvGame;
    /**
     * Only one of id and gid is filled by setId, and isGid says which one fetData uses.
     */
    private String id = "";
    private String gid = "";
    /**
     * When true, assignData starts the download by itself as soon as the details are shown.
     */
    private boolean download = false;
    private boolean isGid = false;
    @Override
    protected DetailPresenter initPresenter() {
        return new DetailPresenter();
    }

    @Override
    protected void fetData() {
        // The second argument is false for a gid lookup and true for a plain id lookup.
        if (isGid) {
            mPresenter.getDetailData(gid,false);
        } else {
            mPresenter.getDetailData(id,true);
        }

    }

    @Override
    protected int initLayoutId() {

        return R.layout.fragment_detail;
    }

    @Override
    protected void initView() {
        assignViews();
        assignLisener();

    }

    private void assignViews() {
        mIv = (ImageView) mRootView.findViewById(R.id.iv);
        mTvGameName = (TextView) mRootView.findViewById(R.id.tv_game_name);
        mTvGameInfo = (TextView) mRootView.findViewById(R.id.tv_game_info);
        mTvGameDetail = (TextView) mRootView.findViewById(R.id.tv_game_detail);
        mRlDownload = (RelativeLayout) mRootView.findViewById(R.id.rl_download);
        mRlv = (RecyclerView) mRootView.findViewById(R.id.rlv);
        mRlvGame = (RecyclerView) mRootView.findViewById(R.id.rlv_game);
    }

    private void assignLisener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    private void assignData(GameInfoData data) {
        // The listener keeps this data object, so a tap always downloads the game whose details
        // are on screen.
        mRlDownload.setOnClickListener((View v) -> {
            download(data);
        });
        // Runs on each assignData call while the flag is true.
        if (download)
            download(data);
        ImageLoader.load(getContext(), data.getGameicon(), mIv);
        mTvGameName.setText(data.getGamename());
        mTvGameDetail.setText(data.getGamedes());
        mTvGameInfo.setText(data.getGenrename());
        TextView zhekou = (TextView) mRootView.findViewById(R.id.tv_zhekou);
        // The discount value is shown with a fixed suffix appended.
        zhekou.setText(data.getApp_discount() + "折");
        ArrayList<String> list = new ArrayList<>();

        // The list always holds three entries in a fixed order, passed to the adapter unchanged,
        // even when a getter returns nothing.
        list.add(data.getScreenshot1());
        list.add(data.getScreenshot2());
        list.add(data.getScreenshot3());

        mRlvGame.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        GameDetailAdapter adapter = new GameDetailAdapter(getContext(), list);
        mRlvGame.setAdapter(adapter);

    }

    private void download(GameInfoData s) {
        // The browser download opens on every call, while the task below is registered only once.
        DownloadUtils.downloadByBrowser(getContext(), AppApiConfig.creatDownloadUrl() + s.getGameid());
        // Asks whether a task for this game id is already tracked, so repeated taps do not add
        // duplicate tasks.
        boolean addTask = DownloadManager.getInstance(getContext()).isAddTask(s.getGameid());
        if (!addTask) {
            Task task = new Task();
            task.setGameId(s.getGameid());
            task.setIcon(s.getGameicon());
            task.setGamename(s.getGamename());
            DownloadManager.getInstance(getContext()).addTask(task);
        }
    }

    /**
     * Example: setId("42", true, true) stores gid "42" and leaves id empty, so fetData calls
     * getDetailData("42", false) and the download starts when the details arrive.
     */
    public void setId(String id, boolean download, boolean isGid) {
        if (isGid)
            this.gid = id;
        else
            this.id = id;
        this.download = download;
        this.isGid = isGid;
    }

    @Override
    public void onData(GameInfoData data) {
        // The gift request goes out before the views are filled, so onGiftData can arrive at any
        // point after this.
        mPresenter.getGiftList(data.getGameid());
        assignData(data);
    }

    @Override
    public void onGiftData(ArrayList<GiftData> data) {
        // The list is set up here rather than in initView, so it is configured each time gift data
        // arrives.
        mRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        ArrayList<GiftData> cardlist = data;
        // A null list hides tv_about and leaves the list without an adapter, while an empty list
        // still gets an adapter and keeps tv_about visible.
        if (cardlist == null) {
            mRootView.findViewById(R.id.tv_about).setVisibility(View.GONE);
            return;
        }

        GiftAdapter adapter = new GiftAdapter(getContext(), cardlist);
        mRlv.setAdapter(adapter);

    }
}
