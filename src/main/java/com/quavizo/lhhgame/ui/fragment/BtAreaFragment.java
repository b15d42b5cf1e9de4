/*
 * Shows a game zone screen with an animated icon, an auto-scrolling banner pager, a rotating ad
 * text and a game list that grows page by page. fetData asks the presenter for both banners and
 * the current page of games, and the presenter reports back through onGameList, onBannerOk,
 * onAdTextOk and onError. The fields page and isCanLoadMore are shared by onLoadMore, onGameList
 * and onError. The flag is cleared while a game request is in flight and set again only by a
 * non-empty page or an error, so load-more never runs two requests at once.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.banner.BannerBean;
import com.quavizo.lhhgame.bean.bt.AdText;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhgame.mvp.presenter.BtAreaPresent;
import com.quavizo.lhhgame.mvp.view.BtAreaView;
import com.quavizo.lhhgame.ui.adapter.BtAreaAdapter;
import com.quavizo.lhhgame.ui.adapter.VPAdapter;
import com.quavizo.lhhgame.ui.widget.AutoTextView;
import com.quavizo.lhhgame.ui.widget.OverScrollView;
import com.quavizo.lhhgame.ui.widget.layoutmanager.SyLinearLayoutManager;
import com.quavizo.lhhgame.util.BTGAMEUTILS;
import com.quavizo.lhhgame.util.VPHeightUtils;
import com.quavizo.lhhlib.ui.fragment.BaseMvpFragment;
import com.quavizo.lhhlib.ui.widget.AutoScrollViewPager;
import com.quavizo.lhhlib.ui.widget.ItemDivider;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BtAreaFragment extends BaseMvpFragment<BtAreaView, BtAreaPresent> implements BtAreaView {

    private AutoTextView adTv;
    private ImageView iv_bt;
    private AutoScrollViewPager avp;
    /**
     * One-based number of the game page most recently requested.
     */
    private int page = 1;
    /**
     * Gate read by onLoadMore, true only when no game request is pending and the last page was not
     * empty.
     */
    private boolean isCanLoadMore = true;

    @Override
    protected BtAreaPresent initPresenter() {
        return new BtAreaPresent();
    }

    @Override
    protected void fetData() {
        // Cleared before the first request, so an overscroll before the first page arrives does
        // not request another page.
        isCanLoadMore = false;
        mPresenter.getAdBanner();
        // On a new fragment page is still 1, so this loads the first page.
        mPresenter.getGameData(page);
        mPresenter.getBtBanner();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_btarea;
    }

    @Override
    protected void initView() {
        adTv = (AutoTextView) mRootView.findViewById(R.id.tv_ad_text);
        iv_bt = (ImageView) mRootView.findViewById(R.id.iv_bt);
        // The cast below holds only because this background resource is an AnimationDrawable; the
        // frames then play right away.
        iv_bt.setBackgroundResource(R.drawable.bt_anim);
        AnimationDrawable anim = (AnimationDrawable) iv_bt.getBackground();
        anim.start();
        avp = (AutoScrollViewPager) mRootView.findViewById(R.id.avp);
        VPHeightUtils.setViewPagerHeight(avp, 2.5f);
        // The back button closes the whole hosting activity, not just this fragment.
        mRootView.findViewById(R.id.header_back).setOnClickListener((View v) -> getActivity().finish());
        TextView tv = (TextView) mRootView.findViewById(R.id.header_title);
        tv.setText("变态服专区");

        OverScrollView osv = (OverScrollView) mRootView.findViewById(R.id.osv);
        osv.setmListener(new OverScrollView.OverScrollListener() {
            @Override
            public void onOverScrolled(boolean isDown) {

            }

            @Override
            public void onLoadMore() {
                // The page number advances only while the last response allowed more loading, so
                // an empty page stops paging for good. The flag stays cleared while the page loads.
                if (isCanLoadMore) {
                    isCanLoadMore = false;
                    page++;
                    mPresenter.getGameData(page);
                }
            }
        });
        RecyclerView rlv = (RecyclerView) mRootView.findViewById(R.id.rlv);
        rlv.setLayoutManager(new SyLinearLayoutManager(getContext()));
        rlv.setItemAnimator(new DefaultItemAnimator());
        rlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        // The adapter starts empty, and onGameList appends each page to it.
        adapter = new BtAreaAdapter(getContext(), new ArrayList<>());
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {
        // The failed page is asked for again on the next load-more.
        page--;
        // Example: page 1 fails, page drops to 0, and the next load-more raises it back to 1 and
        // requests it again.
        isCanLoadMore = true;
    }

    /**
     * Null until initView runs; onGameList checks it before appending.
     */
    private BtAreaAdapter adapter;

    @Override
    public void onGameList(ArrayList<GameList> data) {
        // With no adapter the data is dropped, but the flag is still set to true below.
        if (adapter != null) {
            if (data != null && data.size() != 0) {
                adapter.addAll(data);
            } else {
                // A null or empty page leaves the flag false, so onLoadMore sends no more
                // requests.
                isCanLoadMore = false;
                UIHelper.showToast("没有更多变态服游戏了!");
                return;
            }
        }
        isCanLoadMore = true;
    }

    @Override
    public void onBannerOk(List<BannerBean> data) {
        // One full-size, stretched ImageView is built per banner, in the order the banners are
        // listed.
        ArrayList<View> imageViews = new ArrayList<>();
        for (BannerBean bannerBean : data) {
            ImageView imageView = new ImageView(getContext());
            Glide.with(getContext()).load(bannerBean.getPic()).into(imageView);
            ImageLoader.load(getContext(), bannerBean.getPic(), imageView, 2);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only a banner whose url equals "btgame" gets a click action, and it starts the
            // download through BTGAMEUTILS.
            if(bannerBean.getUrl().equals("btgame")){
                imageView.setOnClickListener((View v)->{
                    BTGAMEUTILS.downloadBt();
                });
            }
            imageViews.add(imageView);
        }
        // A new adapter replaces any earlier banner pages before auto-scroll starts.
        avp.setAdapter(new VPAdapter(imageViews));
        avp.startAutoScroll();
    }

    @Override
    public void onAdTextOk(List<AdText.DataBean> data) {
        // Ad titles keep the order in which the server listed them.
        ArrayList<String> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (AdText.DataBean dataBean : data) {
                list.add(dataBean.getTitle());
            }
        } else {
            // default ad text when the server returns none
            list.add("任意玩APP,海量变态服特权,充值比例1:200起,上线就送VIP,元宝拿不停!");
        }
        adTv.setTexts(list);
    }
}
