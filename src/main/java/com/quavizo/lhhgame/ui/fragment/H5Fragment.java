/*
 * Shows a game list under an auto-scrolling banner, with both inside an OverScrollView. fetData
 * sends the banner request and the first page request, and onBannerOk fills the pager. onGameList,
 * onError and the load-more listener share page and canLoadMore so that one page is fetched at a
 * time. The list's own load-more and reaching the bottom of the scroll view both go through that
 * one listener. Each time the fragment is shown again, it scrolls back to the top.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.banner.BannerBean;
import com.quavizo.lhhgame.mvp.presenter.H5Presenter;
import com.quavizo.lhhgame.mvp.view.H5View;
import com.quavizo.lhhgame.ui.adapter.H5GameBean;
import com.quavizo.lhhgame.ui.adapter.Html5GameListAdapter;
import com.quavizo.lhhgame.ui.adapter.VPAdapter;
import com.quavizo.lhhgame.ui.widget.OverScrollView;
import com.quavizo.lhhgame.util.VPHeightUtils;
import com.quavizo.lhhlib.ui.adapter.LoadMoreListener;
import com.quavizo.lhhlib.ui.adapter.LoadMoreRecycleView;
import com.quavizo.lhhlib.ui.fragment.BaseMvpFragment;
import com.quavizo.lhhlib.ui.widget.AutoScrollViewPager;
import com.quavizo.lhhlib.ui.widget.ItemDivider;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class H5Fragment extends BaseMvpFragment<H5View, H5Presenter> implements H5View {

    private OverScrollView osv;
    private AutoScrollViewPager avp;
    private LoadMoreRecycleView lmrlv;
    private Html5GameListAdapter adapter;

    /**
     * Number of the last page asked for; the load-more listener raises it before sending and
     * onError lowers it again.
     */
    int page = 1;
    private boolean canLoadMore = true;
    /**
     * True only until the first onResume, so the scroll to the top is skipped when the fragment
     * first opens.
     */
    private boolean isFirst = true;

    @Override
    protected H5Presenter initPresenter() {
        return new H5Presenter();
    }

    @Override
    protected void fetData() {
        mPresenter.getH5Banner();
        // The first call uses page 1; later pages are asked for only by the load-more listener.
        mPresenter.getH5Games(page);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_h5_game;
    }

    @Override
    protected void initView() {
        osv = mRootView.findViewById(R.id.osv);
        avp = mRootView.findViewById(R.id.avp);
        VPHeightUtils.setViewPagerHeight(avp, 2.5f);
        lmrlv = mRootView.findViewById(R.id.lmrlv);
        lmrlv.setLayoutManager(new LinearLayoutManager(getContext()));
        lmrlv.setItemAnimator(new DefaultItemAnimator());
        lmrlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));

        LoadMoreListener loadMore = new LoadMoreListener() {
            @Override
            public void loadMore() {
                // Clearing the flag after every call allows only one page request at a time. Only
                // a non-empty onGameList or onError turns paging back on, so an empty page ends
                // paging for good.
                if(canLoadMore){
                    page++;
                    mPresenter.getH5Games(page);
                }
                canLoadMore = false;
            }
        };
        lmrlv.setLoadMoreListener(loadMore);
        // The list shows all its rows inside osv, so reaching osv's bottom asks for the next
        // page.
        osv.setmListener(new OverScrollView.OverScrollListener() {
            @Override
            public void onOverScrolled(boolean isDown) {

            }

            @Override
            public void onLoadMore() {
                loadMore.loadMore();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {
        // The failed page is asked for again on the next scroll to the bottom.
        page--;
        canLoadMore = true;
        lmrlv.loadFinish(null);
    }

    @Override
    public void onGameList(ArrayList<H5GameBean> data) {
        // An empty page only shows a toast and does not call loadFinish. A non-empty one goes to
        // updateData, which ends the loading state.
        if (data == null || data.size() <= 0) {
            UIHelper.showToast("没有更多数据了...");
        } else {
            canLoadMore = true;
            updateData(data);
        }
    }

    @Override
    public void onBannerOk(List<BannerBean> data) {
        ArrayList<View> imageViews = new ArrayList<>();
        // Makes one ImageView per banner, sized to fill the pager page. FIT_XY stretches each
        // picture to that size without keeping its aspect ratio.
        for (BannerBean bannerBean : data) {
            ImageView imageView = new ImageView(getContext());
            ImageLoader.load(getContext(), bannerBean.getPic(), imageView, 2);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
        }
        // The adapter is built once all the views exist, and then auto-scroll starts; an empty
        // list gives a pager with no pages.
        avp.setAdapter(new VPAdapter(imageViews));
        avp.startAutoScroll();

    }

    private void updateData(ArrayList<H5GameBean> data) {
        // The first page creates the adapter and later pages are appended, so rows stay in page
        // order as long as replies arrive in the order they were asked for.
        if(adapter==null){
            adapter = new Html5GameListAdapter(getContext(), data);
            lmrlv.setAdapter(adapter);
        }else{
            adapter.addAll(data);
        }
        lmrlv.loadFinish(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the fragment scrolls osv back to the top; hiding it does nothing here.
        if(!hidden){
            osv.smoothScrollToTop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes reuse onHiddenChanged(false) to scroll to the top. The null check covers a
        // resume that comes before initView has set osv.
        if (!isFirst && osv != null) {
            onHiddenChanged(false);
        }
        isFirst = false;
    }
}
