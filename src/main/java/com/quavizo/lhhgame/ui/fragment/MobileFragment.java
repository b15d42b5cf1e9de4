/*
 * Builds a home screen with an auto-scrolling banner pager above a paged game list, plus shortcuts
 * that start other activities. fetData asks the presenter for banner data and the current game
 * page, and results come back through the GameView callbacks onVpOk, onGameList and onError. The
 * fields page, canLoadMore and adapter are shared by refresh, loadMore and those callbacks: page
 * grows before each request and shrinks on error. The list is given an explicit height of rows
 * times 78 dp, so the outer scroll view does all scrolling and its bottom edge drives load-more.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;
import com.viewpagerindicator.CirclePageIndicator;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.MainVpData;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhgame.mvp.presenter.GamePresenter;
import com.quavizo.lhhgame.mvp.view.GameView;
import com.quavizo.lhhgame.ui.activity.BTActivity;
import com.quavizo.lhhgame.ui.activity.KefuActivity;
import com.quavizo.lhhgame.ui.activity.LoginActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.PlatDetailActivity;
import com.quavizo.lhhgame.ui.activity.ServerActivity;
import com.quavizo.lhhgame.ui.activity.XuPayActivity;
import com.quavizo.lhhgame.ui.activity.ZheKouActivity;
import com.quavizo.lhhgame.ui.adapter.MainGameListAdapter;
import com.quavizo.lhhgame.ui.widget.MyScrollView;
import com.quavizo.lhhgame.ui.widget.layoutmanager.FullyLinearLayoutManager;
import com.quavizo.lhhgame.util.BTGAMEUTILS;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhgame.util.VPHeightUtils;
import com.quavizo.lhhlib.ui.adapter.LoadMoreListener;
import com.quavizo.lhhlib.ui.adapter.LoadMoreRecycleView;
import com.quavizo.lhhlib.ui.fragment.BaseMvpFragment;
import com.quavizo.lhhlib.ui.widget.AutoScrollViewPager;
import com.quavizo.lhhlib.ui.widget.ItemDivider;
import com.quavizo.lhhlib.utils.DispayUtils;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MobileFragment extends BaseMvpFragment<GameView, GamePresenter> implements GameView, LoadMoreListener {

    private MyScrollView scrollView;
    private SwipeRefreshLayout fresh;

    private AutoScrollViewPager avp;
    private CirclePageIndicator cpi;

    private LoadMoreRecycleView lmrlv;
    /**
     * One-based index of the last requested game page; refresh sets it to 1, loadMore raises it
     * and onError lowers it, so after a failure it again names the last page that loaded.
     */
    private int page = 1;
    /**
     * Used only to clear the refresh spinner after a fixed delay.
     */
    Handler handler = new Handler();
    private MainGameListAdapter adapter;

    @Override
    protected GamePresenter initPresenter() {
        return new GamePresenter();
    }

    @Override
    protected void fetData() {
        mPresenter.getVpData();
        // Uses the current page value, which is 1 unless load-more has already run.
        mPresenter.getGameData(page);

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_mobile_game;
    }

    @Override
    protected void initView() {
        scrollView = (MyScrollView) mRootView.findViewById(R.id.scrollView);

        fresh = (SwipeRefreshLayout) mRootView.findViewById(R.id.fresh);
        fresh.setOnRefreshListener(() -> {
            refresh();
        });
        // Swipe refresh is enabled only at scroll offset 0, so pulling down mid-page scrolls
        // instead of refreshing. The list is sized to all its rows, so reaching the scroll view's
        // bottom is what asks for the next page.
        scrollView.setListener((l, t, ol, ot) -> {
            Logger.e("OSV : Y : -- " + t);
            fresh.setEnabled(t == 0);
            // A positive direction checks downward, so this is true once the view cannot scroll
            // further down; it fires on every scroll event at the bottom, and canLoadMore keeps
            // those from requesting more than one page.
            if (!scrollView.canScrollVertically(1)) {
                loadMore();
            }
        });
        avp = (AutoScrollViewPager) mRootView.findViewById(R.id.avp);
        VPHeightUtils.setViewPagerHeight(avp, 2.1306818f);
        cpi = (CirclePageIndicator) mRootView.findViewById(R.id.circleIndicator);

        mRootView.findViewById(R.id.tv_zksm).setOnClickListener((v) -> {
            zksm();
        });
        mRootView.findViewById(R.id.tv_account_xupay).setOnClickListener((v) -> {
            xupay();
        });
        mRootView.findViewById(R.id.tv_server).setOnClickListener((v) -> {
            server();
        });

        mRootView.findViewById(R.id.tv_customer_services).setOnClickListener((v) -> {
            cs();
        });

        mRootView.findViewById(R.id.ll_bt).setOnClickListener((v) -> {
            startActivity(new Intent(getActivity(), BTActivity.class));
        });

        lmrlv = (LoadMoreRecycleView) mRootView.findViewById(R.id.rlv);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getContext());
        lmrlv.setLayoutManager(manager);
        lmrlv.setItemAnimator(new DefaultItemAnimator());
        lmrlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        // The list can call loadMore itself as well as the scroll listener above; both paths share
        // the same canLoadMore guard.
        lmrlv.setLoadMoreListener(this);

        // Casts the host to MainActivity, so this fragment must be hosted there or the click
        // throws ClassCastException.
        mRootView.findViewById(R.id.rl_moregame).setOnClickListener((v) -> {
            ((MainActivity)getActivity()).rbHall.performClick();
        });

    }

    private void refresh() {
        // Starts again from page 1, whatever page load-more has reached.
        page = 1;
        mPresenter.getGameData(page);
        mPresenter.getVpData();
        // The spinner is cleared after 1800 ms whether or not either request has answered yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fresh.setRefreshing(false);
            }
        }, 1800);
    }

    /**
     * 服务器开服
     */
    private void server() {
        startActivity(new Intent(getContext(), ServerActivity.class));
    }

    /**
     * 未登录时先跳转登录页，否则打开充值页
     */
    private void xupay() {
        if (UserUtil.isLogin()) {
            startActivity(new Intent(getContext(), XuPayActivity.class));
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * 折扣说明
     */
    private void zksm() {
        startActivity(new Intent(getContext(), ZheKouActivity.class));
    }

    /**
     * 客服中心
     */
    private void cs() {
        startActivity(new Intent(getContext(), KefuActivity.class));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {
        // The failed page is asked for again on the next load-more.
        page--;
        canLoadMore = true;
        lmrlv.loadFinish(null);
    }

    @Override
    public void onGameList(ArrayList<GameList> game_list) {
        // A null or empty batch is read as the end of the list; canLoadMore stays false until a
        // later non-empty batch or an error sets it again, which refresh's page-1 request normally
        // brings.
        if (game_list!=null&&game_list.size()!=0){
            onGameData(game_list);
            canLoadMore = true;
            lmrlv.loadFinish(null);
        }else {
            canLoadMore = false;
            UIHelper.showToast("没有更多数据了.");
        }

    }

    boolean canLoadMore = true;

    @Override
    public void onVpOk(List<MainVpData> data) {
        onVpDataOk(data);
    }

    /**
     * The first batch creates the adapter; later batches go through adapter.setAll. In both cases
     * the list height is 78 dp times the size of this batch, e.g. if dip2px returns 156 px, ten
     * rows make the list 1560 px tall.
     */
    private void onGameData(ArrayList<GameList> game_list) {
        if (adapter==null){
            adapter = new MainGameListAdapter(getContext(),game_list);
            lmrlv.setAdapter(adapter);
            ViewGroup.LayoutParams lp = lmrlv.getLayoutParams();
            lp.height = DispayUtils.dip2px(getContext(),78)*game_list.size();
            lmrlv.setLayoutParams(lp);
        }else {
            // onGameList only forwards non-empty lists, so this check and the unchecked first
            // branch both see at least one row.
            if (game_list!=null&&game_list.size()>0) {
                adapter.setAll(game_list);
                ViewGroup.LayoutParams lp = lmrlv.getLayoutParams();
                lp.height = DispayUtils.dip2px(getContext(),78)*game_list.size();
                lmrlv.setLayoutParams(lp);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Banner views rebuilt on every onVpOk; the pager adapter below reads them by position.
     */
    private ArrayList<ImageView> pics;

    /**
     * Builds one ImageView per banner item and picks its click action from the item's url: null or
     * empty calls BTGAMEUTILS.downloadBt, the exact string "no" gets no listener, and any other
     * value opens PlatDetailActivity through vpclick with the url as its "id" extra.
     */
    private ArrayList<ImageView> getPics(List<MainVpData> data) {
        ArrayList<ImageView> views = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ImageView view = createImageView(data.get(i).getPic());
            // Declared inside the loop, so each lambda keeps its own item's url.
            String url = data.get(i).getUrl();
            if (url == null || url.isEmpty()) {
                view.setOnClickListener((v) -> {
                    BTGAMEUTILS.downloadBt();
                });
            } else if (url.equals("no")){
                // "no" marks a picture without click action
            } else {
                view.setOnClickListener((v) -> {
                    vpclick(url);
                });
            }
            views.add(view);
        }
        return views;
    }

    private ImageView createImageView(String url) {
        ImageView view = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.load(getContext(), url, view, 2);
        return view;
    }

    private void vpclick(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getContext(), PlatDetailActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    private void onVpDataOk(List<MainVpData> data) {
        pics = getPics(data);
        // A new adapter is set on each banner update; it reads pics, which was replaced just
        // above.
        avp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the stored view itself rather than a copy, so a page swiped back into range
                // reuses the view removed in destroyItem; isViewFromObject can compare by identity
                // because this returns the view as its key.
                ImageView child = pics.get(position);
                container.addView(child);
                return child;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The indicator is bound after the adapter is set so it reads the new page count before
        // auto scrolling starts.
        cpi.setViewPager(avp);
        avp.startAutoScroll();
    }

    @Override
    public void loadMore() {
        // Each call clears canLoadMore. Only onGameList with a non-empty batch or onError sets it
        // again, so repeated scroll events don't request duplicate pages.
        if (canLoadMore) {
            // Raised before the request so onError's decrement brings it back to the last page
            // that loaded.
            page++;
            mPresenter.getGameData(page);
        }
        canLoadMore = false;
    }
}
