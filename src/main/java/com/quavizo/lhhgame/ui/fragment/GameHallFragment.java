/*
 * Drives a paged game list whose filter state (mode, type code, letter, genre, platform, search
 * text) lives in fields and is changed by tab, menu, search and refresh handlers. Each handler
 * sets type and the matching parameter, resets page to 1 and calls request, which passes all
 * filter fields to the presenter's getGameData. Results come back through onGameList, which
 * replaces the list on page 1, appends on later pages, or swaps in the empty-state grid; loadMore
 * and onError move page and the canLoadMore gate between requests. The genre and platform menus
 * are built only when their data arrives. In initView, bindView must run before bindListener and
 * bindOther, because both read the views it finds.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.hall.PlatBean;
import com.quavizo.lhhgame.data.GenreBean;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhgame.mvp.presenter.HallPresenter;
import com.quavizo.lhhgame.mvp.view.SearchDataView;
import com.quavizo.lhhgame.ui.activity.GameDetailActivity;
import com.quavizo.lhhgame.ui.adapter.AllSearchAdapter;
import com.quavizo.lhhgame.ui.adapter.GameCenterAdapter;
import com.quavizo.lhhgame.ui.adapter.HallPlatAdapter;
import com.quavizo.lhhgame.ui.adapter.HallTypeAdapter;
import com.quavizo.lhhgame.ui.adapter.HallZimuAdapter;
import com.quavizo.lhhgame.ui.widget.layoutmanager.SyGridLayoutManager;
import com.quavizo.lhhgame.ui.widget.layoutmanager.SyLinearLayoutManager;
import com.quavizo.lhhlib.ui.adapter.LoadMoreListener;
import com.quavizo.lhhlib.ui.adapter.LoadMoreRecycleView;
import com.quavizo.lhhlib.ui.adapter.OnItemClickListener;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;
import com.quavizo.lhhlib.ui.fragment.BaseMvpFragment;
import com.quavizo.lhhlib.ui.widget.ItemDivider;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏大厅 fragment
 */
public class GameHallFragment extends BaseMvpFragment<SearchDataView, HallPresenter> implements SearchDataView, LoadMoreListener, View.OnClickListener {
    /**
     * bindView fills all of these view fields; the listeners and bindOther dereference them, so
     * they stay null until bindView has run.
     */
    private EditText mEt_search;
    private View mBtn_Search;
    private RadioButton mRb_mobile;
    private RadioButton mRb_h5;
    private RadioGroup mRg_type;
    private RadioGroup mRg_plat;
    private RadioButton mRb_new;
    private RadioButton mRb_plat;
    private RadioButton mRb_zk;
    private RadioButton mRb_type;
    private RadioButton mRb_zm;
    private RelativeLayout mMenu;
    private RecyclerView mRlv_type;
    private RecyclerView mRlv_zimu;
    private RecyclerView mRlv_plat;
    private TextView mTv_all_search;
    private RecyclerView mRlv_search;
    private LoadMoreRecycleView mRlv;

    private SwipeRefreshLayout fresh;

    /**
     * Main list adapter: onGameData replaces its content for page 1 and appends for any later
     * page.
     */
    private GameCenterAdapter adapter;
    /**
     * Null until onGenreOk builds it.
     */
    private HallTypeAdapter typeAdapter;
    /**
     * Created on the first onPlatOk; later calls append to it instead of replacing it.
     */
    private HallPlatAdapter platAdapter;
    /**
     * Feeds the grid shown in place of the main list when the first page comes back empty.
     */
    private AllSearchAdapter searchAdapter;
    private int type = 1;//1 全部，2 首字母，3 游戏类型，4 搜索，5 h5搜索，6 上新，7/8 折扣（切换排序），9 h5游戏，10 游戏平台，11 h5平台
    /**
     * One-based; loadMore increments it, onError decrements it, and every filter change resets it
     * to 1.
     */
    private int page = 1;
    /**
     * Filter parameters are only overwritten by their own filter and are never cleared, so request
     * still sends old values after a switch; picking letter "A" and then "全部" leaves zimu as "A"
     * while type becomes 1.
     */
    private String search = "";
    private String zimu = "all";
    private String gameTypeName = "";
    private String platId = "";
    /**
     * Discount sort direction: true maps to type 8, false to type 7.
     */
    private boolean isZkDown = true;
    /**
     * Mirrors whether mMenu is visible, so a repeated tab click knows which way to toggle it.
     */
    private boolean isMenuShow = false;
    /**
     * View id of the last clicked filter tab, 0 before any click; clicking the same tab again
     * toggles the menu or flips the discount order.
     */
    private int lastCheckedId = 0;
    /**
     * Mobile versus h5 mode: it decides type 1 or 9 on refresh and type 4 or 5 on search.
     */
    private boolean isMoblile = true;
    /**
     * Gate that lets a scroll trigger at most one page request until onGameList or onError opens
     * it again.
     */
    private boolean canLoadMore = true;

    /**
     * Bound to the Looper of the thread that creates the fragment; used only to stop the refresh
     * spinner after a delay.
     */
    Handler handler = new Handler();

    @Override
    protected HallPresenter initPresenter() {
        return new HallPresenter();
    }

    @Override
    protected void fetData() {
        // The genre and platform menu data are requested first, then request loads page 1 with the
        // default filter (type 1, zimu "all").
        mPresenter.getGenreData();
        mPresenter.getPlatData();
        mPresenter.loadPopularData();
        request();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_game_hall;
    }

    @Override
    protected void initView() {
        bindView();
        bindListener();
        bindOther();
    }

    /**
     * Configures the menu grids (5 columns for platform and genre, 9 for letters, 4 for the
     * empty-state grid) and the main list. The letter and search adapters are created here with
     * empty lists; the genre and platform adapters wait for their data.
     */
    private void bindOther() {
        mRlv_plat.setLayoutManager(new SyGridLayoutManager(getContext(), 5));
        mRlv_plat.setItemAnimator(new DefaultItemAnimator());
        mRlv_zimu.setLayoutManager(new SyGridLayoutManager(getContext(), 9));
        mRlv_zimu.setItemAnimator(new DefaultItemAnimator());
        HallZimuAdapter zimuAdapter = new HallZimuAdapter(getContext(), new ArrayList<String>());
        zimuAdapter.setmOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onCommonItemClick(ViewHolder holder, String data, int position) {
                // The "全部" entry goes back to type 1 and leaves zimu untouched; any other letter
                // is stored and selects type 2.
                if (data.equals("全部")) {
                    type = 1;
                } else {
                    zimu = data;
                    type = 2;
                }
                zimuAdapter.setSelectedStr(data);
                zimuAdapter.notifyDataSetChanged();
                isMenuShow = false;
                mMenu.setVisibility(View.GONE);
                page = 1;
                canLoadMore = true;
                // Clearing the text box does not clear the search field, which request keeps
                // sending.
                mEt_search.setText("");
                request();
            }

            @Override
            public void onLoadItemClick() {

            }
        });
        mRlv_zimu.setAdapter(zimuAdapter);

        mRlv_type.setLayoutManager(new SyGridLayoutManager(getContext(), 5));
        mRlv_type.setItemAnimator(new DefaultItemAnimator());

        mRlv_search.setLayoutManager(new SyGridLayoutManager(getContext(), 4));
        mRlv_search.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new AllSearchAdapter(getContext(), new ArrayList<GameList>());
        mRlv_search.setAdapter(searchAdapter);


        mRlv.setLayoutManager(new SyLinearLayoutManager(getContext()));
        mRlv.setLoadMoreListener(this);
        mRlv.setItemAnimator(new DefaultItemAnimator());
        mRlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        adapter = new GameCenterAdapter(getContext(), new ArrayList<GameList>());
        // Opens the detail screen with the game id under "game" and its name under "title".
        adapter.setmOnItemClickListener(new OnItemClickListener<GameList>() {
            @Override
            public void onCommonItemClick(ViewHolder holder, GameList data, int position) {
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                intent.putExtra("game", data.getId());
                intent.putExtra("title", data.getGamename());
                startActivity(intent);
            }

            @Override
            public void onLoadItemClick() {

            }
        });
        mRlv.setAdapter(adapter);
    }

    private void bindListener() {
        // The search button and the Enter key in the text box both end in search().
        mBtn_Search.setOnClickListener(v -> search());
        // Switching to mobile restores the filter row and reloads page 1 as type 1; canLoadMore is
        // left as it was.
        mRb_mobile.setOnClickListener(v -> {
            isMenuShow = false;
            mMenu.setVisibility(View.GONE);
            isMoblile = true;
            mRg_type.setVisibility(View.VISIBLE);
            page = 1;
            type = 1;
            request();
        });
        // Switching to h5 hides the filter row and reloads page 1 as type 9.
        mRb_h5.setOnClickListener(v -> {
            isMenuShow = false;
            mMenu.setVisibility(View.GONE);
            isMoblile = false;
            mRg_type.setVisibility(View.GONE);
            page = 1;
            type = 9;
            request();
        });

        mRb_new.setOnClickListener(this);
        mRb_plat.setOnClickListener(this);
        mRb_type.setOnClickListener(this);
        mRb_zk.setOnClickListener(this);
        mRb_zm.setOnClickListener(this);
    }

    /**
     * Reads the trimmed text, so "  abc " searches for "abc". Blank input only shows a toast and
     * closes the menu, leaving type, page and search unchanged.
     */
    private void search() {
        isMenuShow = false;
        mMenu.setVisibility(isMenuShow ? View.VISIBLE : View.GONE);

        String content = mEt_search.getText().toString().trim();
        if (content != null && content.length() > 0) {
            if (isMoblile) {
                type = 4;
            } else {
                type = 5;
            }
            search = content;
            page = 1;
            request();
        } else {
            UIHelper.showToast("请输入您想查询的关键字再点击查询.");
        }
    }

    private void bindView() {
        fresh = (SwipeRefreshLayout) mRootView.findViewById(R.id.fresh);
        // Pull-to-refresh goes back to the full list of the current mode (type 1 or, in h5 mode,
        // 9; page 1). It clears genre, search and platform for this call only, keeps zimu, and
        // does not reset canLoadMore.
        fresh.setOnRefreshListener(() -> {
            page = 1;
            type = isMoblile ? 1 : 9;
            mPresenter.getGameData(type, page, zimu, "", "", "");
            // The spinner is stopped after a fixed 1800 ms, whether or not the data has arrived by
            // then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fresh.setRefreshing(false);
                }
            }, 1800);
        });

        mEt_search = (EditText) mRootView.findViewById(R.id.et_search);
        mEt_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Hides the soft keyboard before searching. Returning false lets the key event
                // keep its default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                return false;
            }
        });
        mBtn_Search = mRootView.findViewById(R.id.btn_search);
        mRb_mobile = (RadioButton) mRootView.findViewById(R.id.rb_mobile);
        mRb_h5 = (RadioButton) mRootView.findViewById(R.id.rb_h5);
        mRg_type = (RadioGroup) mRootView.findViewById(R.id.rg_type);
        mRg_plat = (RadioGroup) mRootView.findViewById(R.id.rg_plat);
        mRb_new = (RadioButton) mRootView.findViewById(R.id.rb_new);
        mRb_plat = (RadioButton) mRootView.findViewById(R.id.rb_plat);
        mRb_zk = (RadioButton) mRootView.findViewById(R.id.rb_zk);
        mRb_type = (RadioButton) mRootView.findViewById(R.id.rb_type);
        mRb_zm = (RadioButton) mRootView.findViewById(R.id.rb_zm);
        mMenu = (RelativeLayout) mRootView.findViewById(R.id.menu);
        mRlv_type = (RecyclerView) mRootView.findViewById(R.id.rlv_type);
        mRlv_zimu = (RecyclerView) mRootView.findViewById(R.id.rlv_zimu);
        mRlv_plat = (RecyclerView) mRootView.findViewById(R.id.rlv_plat);
        mTv_all_search = (TextView) mRootView.findViewById(R.id.tv_all_search);
        mRlv_search = (RecyclerView) mRootView.findViewById(R.id.rlv_search);
        mRlv = (LoadMoreRecycleView) mRootView.findViewById(R.id.rlv);
    }

    @Override
    protected void initData() {

    }

    /**
     * Every filter path goes through here; only the refresh listener calls getGameData directly.
     */
    private void request() {
        Logger.e("type : " + type + " --- page : " + page + " --- zimu : " + zimu + " --- gameTypeName : " + gameTypeName + " --- search : " + search);
        mPresenter.getGameData(type, page, zimu, gameTypeName, search, platId);
    }

    @Override
    public void onGameList(ArrayList<GameList> data) {
        // An empty page turns off load-more. Only on page 1 is the main list replaced by the
        // empty-state label and grid; on later pages the items already shown stay.
        if (data == null || data.size() == 0) {
            canLoadMore = false;
            UIHelper.showToast("没有更多数据了.");
            if (page == 1) {
                mRlv.setVisibility(View.GONE);
                mTv_all_search.setVisibility(View.VISIBLE);
                mRlv_search.setVisibility(View.VISIBLE);
            }
        } else {
            // Shows the data, then reopens the load-more gate and ends the list's loading state.
            onGameData(data);
            canLoadMore = true;
            mRlv.loadFinish(null);
        }
    }

    /**
     * Always shows the main list and hides the empty-state views before it fills the adapter.
     */
    private void onGameData(ArrayList<GameList> data) {
        mRlv.setVisibility(View.VISIBLE);
        mTv_all_search.setVisibility(View.GONE);
        mRlv_search.setVisibility(View.GONE);
        if (data != null && data.size() > 0) {
            // Page 1 replaces the list and any other page appends.
            if (page == 1) {
                adapter.setAll(data);
            } else {
                adapter.addAll(data);
            }
        }
        // Runs even when data is empty, so the list redraws either way.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        // Load-more is re-enabled so the next scroll can request again. page is rolled back, so
        // the next load-more asks for the page that failed.
        page--;
        canLoadMore = true;
        mRlv.loadFinish(null);
    }

    @Override
    public void onLoadOk(ArrayList<GameList> data) {
        // Appends without clearing, so repeated calls add up in the empty-state grid.
        searchAdapter.addAll(data);
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Set together with typeAdapter; once the genre menu exists, later genre results are ignored.
     */
    private boolean initGenre = false;

    @Override
    public void onGenreOk(List<GenreBean> data) {
        // Builds the genre menu once from the first data set and wires its item clicks to the
        // type-3 filter.
        if (!initGenre && typeAdapter == null) {
            typeAdapter = new HallTypeAdapter(getContext(), data);
            typeAdapter.setmOnItemClickListener(new OnItemClickListener<GenreBean>() {
                @Override
                public void onCommonItemClick(ViewHolder holder, GenreBean data, int position) {
                    typeAdapter.setSelectedStr(data.getGenre_name());
                    typeAdapter.notifyDataSetChanged();
                    isMenuShow = false;
                    mMenu.setVisibility(isMenuShow ? View.VISIBLE : View.GONE);
                    // "全部类型" resets to type 1 and keeps the stored gameTypeName; any other genre
                    // is stored and selects type 3.
                    if (data.getGenre_name().equals("全部类型")) {
                        type = 1;
                    } else {
                        gameTypeName = data.getGenre_name();
                        type = 3;
                    }
                    page = 1;
                    canLoadMore = true;
                    mEt_search.setText("");
                    request();
                }

                @Override
                public void onLoadItemClick() {

                }
            });
            initGenre = true;
            mRlv_type.setAdapter(typeAdapter);
        }
    }

    @Override
    public void onPlatOk(List<PlatBean> data) {
        // A repeat call adds the new platforms after the existing ones instead of replacing them.
        if (platAdapter != null) {
            platAdapter.addAll(data);
            platAdapter.notifyDataSetChanged();
        } else {
            platAdapter = new HallPlatAdapter(getContext(), data);
            platAdapter.setmOnItemClickListener(new OnItemClickListener<PlatBean>() {
                @Override
                public void onCommonItemClick(ViewHolder holder, PlatBean data, int position) {
                    platAdapter.setSelectedStr(data.getPlat_name());
                    platAdapter.notifyDataSetChanged();
                    // Platform ids "3" and "5" move the screen into h5 mode with type 11.
                    // setChecked updates the radio button without running its click listener, so
                    // the h5 handler's request does not also fire. Any other id uses type 10 and
                    // keeps the current mode. platId is stored in both cases.
                    if (data.getPlat_id().equals("3")) {
                        type = 11;
                        mRb_h5.setChecked(true);
                        mRg_type.setVisibility(View.GONE);
                        isMoblile = false;
                    } else if (data.getPlat_id().equals("5")) {
                        type = 11;
                        mRb_h5.setChecked(true);
                        mRg_type.setVisibility(View.GONE);
                        isMoblile = false;
                    } else {
                        type = 10;
                    }
                    platId = data.getPlat_id();
                    isMenuShow = false;
                    mMenu.setVisibility(View.GONE);
                    page = 1;
                    canLoadMore = true;
                    mEt_search.setText("");
                    request();
                }

                @Override
                public void onLoadItemClick() {

                }
            });
            mRlv_plat.setAdapter(platAdapter);
        }
    }

    @Override
    public void loadMore() {
        // Closes the gate even when it was already closed. Example: after page 1 loads, a scroll
        // requests page 2, and further scrolls do nothing until onGameList or onError sets
        // canLoadMore again.
        if (canLoadMore) {
            page++;
            request();
        }
        canLoadMore = false;
    }

    @Override
    public void onClick(View v) {
        // Handles the filter tabs. "new" and discount reload at once; platform, genre and letter
        // only open or toggle the shared menu, and their requests run when a menu item is picked.
        switch (v.getId()) {
            // The "new" tab closes the menu and reloads page 1 as type 6.
            case R.id.rb_new:
                mMenu.setVisibility(View.GONE);
                isMenuShow = false;
                page = 1;
                canLoadMore = true;
                type = 6;
                request();
                lastCheckedId = v.getId();
                break;
            case R.id.rb_plat:
                // The first click on this tab opens the menu showing only the platform grid; a
                // repeat click just toggles the menu's visibility.
                if (lastCheckedId != R.id.rb_plat) {
                    isMenuShow = true;
                    mMenu.setVisibility(View.VISIBLE);
                    mRlv_zimu.setVisibility(View.GONE);
                    mRlv_type.setVisibility(View.GONE);
                    mRlv_plat.setVisibility(View.VISIBLE);
                } else {
                    isMenuShow = !isMenuShow;
                    mMenu.setVisibility(isMenuShow ? View.VISIBLE : View.GONE);
                }
                lastCheckedId = v.getId();
                break;
            case R.id.rb_zk:
                isMenuShow = false;
                mMenu.setVisibility(View.GONE);
                page = 1;
                canLoadMore = true;
                // Coming from another tab always starts at type 8; each repeat click alternates.
                // Example: zk gives 8, zk again gives 7, new, then zk gives 8 again.
                if (lastCheckedId == v.getId()) {
                    isZkDown = !isZkDown;
                    type = isZkDown ? 8 : 7;
                } else {
                    isZkDown = true;
                    type = 8;
                }
                request();
                lastCheckedId = v.getId();
                break;
            case R.id.rb_type:

                // Same open-or-toggle rule as the platform tab, showing only the genre grid.
                if (lastCheckedId != R.id.rb_type) {
                    isMenuShow = true;
                    mMenu.setVisibility(View.VISIBLE);
                    mRlv_zimu.setVisibility(View.GONE);
                    mRlv_type.setVisibility(View.VISIBLE);
                    mRlv_plat.setVisibility(View.GONE);
                } else {
                    isMenuShow = !isMenuShow;
                    mMenu.setVisibility(isMenuShow ? View.VISIBLE : View.GONE);
                }
                lastCheckedId = v.getId();
                break;
            case R.id.rb_zm:

                // Same open-or-toggle rule, showing only the letter grid.
                if (lastCheckedId != R.id.rb_zm) {
                    isMenuShow = true;
                    mMenu.setVisibility(View.VISIBLE);
                    mRlv_zimu.setVisibility(View.VISIBLE);
                    mRlv_type.setVisibility(View.GONE);
                    mRlv_plat.setVisibility(View.GONE);
                } else {
                    isMenuShow = !isMenuShow;
                    mMenu.setVisibility(isMenuShow ? View.VISIBLE : View.GONE);
                }
                lastCheckedId = v.getId();
                break;
            default:
                break;
        }
    }
}
