/*
 * Shows a game hall with a grid of popular games and a paged game list that the user can narrow by
 * platform, newest or discount order, letter, genre or keyword. Each control writes the shared
 * fields type, page, zm, typeid and search and then calls the presenter's getGameData with all of
 * them, so a letter or genre chosen earlier is still sent with later requests. Replies arrive
 * through the SearchDataView callbacks: onGameList fills or extends the list, onLoadOk fills the
 * popular grid, onGenreOk builds the genre menu once, and onError rolls the page back. Paging runs
 * through loadMore, where canLoadMore allows only one load-more request to be pending.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.hall.PlatBean;
import com.quavizo.lhhgame.data.GenreBean;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhgame.mvp.presenter.HallPresenter;
import com.quavizo.lhhgame.mvp.view.SearchDataView;
import com.quavizo.lhhgame.ui.activity.GameDetailActivity;
import com.quavizo.lhhgame.ui.adapter.AllSearchAdapter;
import com.quavizo.lhhgame.ui.adapter.GameCenterAdapter;
import com.quavizo.lhhgame.ui.adapter.TypeItemAdapter;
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
 * Serves as the view for HallPresenter and as the load-more listener of the main list; mRootView
 * and mPresenter are inherited from BaseMvpFragment.
 */
public class HallFragment extends BaseMvpFragment<SearchDataView, HallPresenter> implements SearchDataView, LoadMoreListener {
    private View all_search;
    private RecyclerView rlv_search;
    private View frame;

    private View tl_az;
    private RecyclerView rlv_type;

    private EditText mEtSearch;
    private TextView mTvA;
    private TextView mTvB;
    private TextView mTvC;
    private TextView mTvD;
    private TextView mTvE;
    private TextView mTvF;
    private TextView mTvG;
    private TextView mTvH;
    private TextView mTvI;
    private TextView mTvJ;
    private TextView mTvK;
    private TextView mTvL;
    private TextView mTvM;
    private TextView mTvN;
    private TextView mTvO;
    private TextView mTvP;
    private TextView mTvQ;
    private TextView mTvR;
    private TextView mTvS;
    private TextView mTvT;
    private TextView mTvU;
    private TextView mTvV;
    private TextView mTvW;
    private TextView mTvX;
    private TextView mTvY;
    private TextView mTvZ;
    private TextView mTvElse;

    private View rBmobile;
    private View rBh5;
    private View rBhot;
    private View rBnew;
    private View rBzk;
    private View rBtype;
    private View rBzm;
    private View rgType;

    /**
     * Holds the 27 letter views in A-to-Z order with mTvElse last; assignLisener attaches one
     * listener to each, and click walks it to reset every letter's enabled state.
     */
    private ArrayList<TextView> views;

    private LoadMoreRecycleView mRlv;
    private GameCenterAdapter adapter;
    private boolean open = true;

    /**
     * Mode code sent with every getGameData call; the handlers set it to 1 for all letters, 2 for
     * one letter, 3 for a genre, 4 or 5 for a keyword search, 6 for newest, 7 or 8 for discount
     * and 9 for rBh5.
     */
    private int type = 1;
    // 字母索引
    private String zm = "all";
    // 搜索关键字
    private String search = "";
    // 游戏类型
    private String typeid = "";

    /**
     * Set once the popular grid has been swapped for the result list, so later handlers skip that
     * swap.
     */
    private boolean searched = false;

    //搜索条件 1手机 2h5
    private int searchFlag = 1;

    // 是否显示筛选菜单
    private boolean showFlag = false;
    // 折扣自增自减
    private boolean up = true;
    /**
     * 是否初始化过游戏类型列表
     */
    private boolean initGenre = false;

    /**
     * Looks up every view from mRootView; it must run before assignLisener, which attaches
     * listeners to these fields.
     */
    private void assignViews() {
        all_search = mRootView.findViewById(R.id.tv_all_search);
        rgType = mRootView.findViewById(R.id.rg_type);
        rBmobile = mRootView.findViewById(R.id.rb_mobile);
        rBh5 = mRootView.findViewById(R.id.rb_h5);
        rBhot = mRootView.findViewById(R.id.rb_hot);
        rBnew = mRootView.findViewById(R.id.rb_new);
        rBzk = mRootView.findViewById(R.id.rb_zk);
        rBtype = mRootView.findViewById(R.id.rb_type);
        rBzm = mRootView.findViewById(R.id.rb_zm);

        rlv_search = (RecyclerView) mRootView.findViewById(R.id.rlv_search);

        frame = mRootView.findViewById(R.id.menu);
        rlv_type = (RecyclerView) mRootView.findViewById(R.id.rlv_type);
        tl_az = mRootView.findViewById(R.id.tl_az);
        mEtSearch = (EditText) mRootView.findViewById(R.id.et_search);
        mTvA = (TextView) mRootView.findViewById(R.id.tv_a);
        mTvB = (TextView) mRootView.findViewById(R.id.tv_b);
        mTvC = (TextView) mRootView.findViewById(R.id.tv_c);
        mTvD = (TextView) mRootView.findViewById(R.id.tv_d);
        mTvE = (TextView) mRootView.findViewById(R.id.tv_e);
        mTvF = (TextView) mRootView.findViewById(R.id.tv_f);
        mTvG = (TextView) mRootView.findViewById(R.id.tv_g);
        mTvH = (TextView) mRootView.findViewById(R.id.tv_h);
        mTvI = (TextView) mRootView.findViewById(R.id.tv_i);
        mTvJ = (TextView) mRootView.findViewById(R.id.tv_j);
        mTvK = (TextView) mRootView.findViewById(R.id.tv_k);
        mTvL = (TextView) mRootView.findViewById(R.id.tv_l);
        mTvM = (TextView) mRootView.findViewById(R.id.tv_m);
        mTvN = (TextView) mRootView.findViewById(R.id.tv_n);
        mTvO = (TextView) mRootView.findViewById(R.id.tv_o);
        mTvP = (TextView) mRootView.findViewById(R.id.tv_p);
        mTvQ = (TextView) mRootView.findViewById(R.id.tv_q);
        mTvR = (TextView) mRootView.findViewById(R.id.tv_r);
        mTvS = (TextView) mRootView.findViewById(R.id.tv_s);
        mTvT = (TextView) mRootView.findViewById(R.id.tv_t);
        mTvU = (TextView) mRootView.findViewById(R.id.tv_u);
        mTvV = (TextView) mRootView.findViewById(R.id.tv_v);
        mTvW = (TextView) mRootView.findViewById(R.id.tv_w);
        mTvX = (TextView) mRootView.findViewById(R.id.tv_x);
        mTvY = (TextView) mRootView.findViewById(R.id.tv_y);
        mTvZ = (TextView) mRootView.findViewById(R.id.tv_z);
        mTvElse = (TextView) mRootView.findViewById(R.id.tv_else);


        mRlv = (LoadMoreRecycleView) mRootView.findViewById(R.id.rlv);

        views = new ArrayList<TextView>();
        views.add(mTvA);
        views.add(mTvB);
        views.add(mTvC);
        views.add(mTvD);
        views.add(mTvE);
        views.add(mTvF);
        views.add(mTvG);
        views.add(mTvH);
        views.add(mTvI);
        views.add(mTvJ);
        views.add(mTvK);
        views.add(mTvL);
        views.add(mTvM);
        views.add(mTvN);
        views.add(mTvO);
        views.add(mTvP);
        views.add(mTvQ);
        views.add(mTvR);
        views.add(mTvS);
        views.add(mTvT);
        views.add(mTvU);
        views.add(mTvV);
        views.add(mTvW);
        views.add(mTvX);
        views.add(mTvY);
        views.add(mTvZ);
        views.add(mTvElse);
    }

    private void assignLisener() {
        // 平台切换
        rBmobile.setOnClickListener(v -> {
            rgType.setVisibility(View.VISIBLE);
            searchFlag = 1;
            page = 1;
            type = 1;
            mPresenter.getGameData(type, page, zm, typeid, search, "");

        });

        // Also closes the filter menu and hides rgType; type 9 replaces any letter or sort mode,
        // while zm, typeid and search are still sent.
        rBh5.setOnClickListener(v -> {
            showFlag = false;
            frame.setVisibility(View.GONE);
            rgType.setVisibility(View.GONE);
            searchFlag = 2;
            page = 1;
            type = 9;
            mPresenter.getGameData(type, page, zm, typeid, search, "");
        });

        //字母
        rBzm.setOnClickListener(v -> {
            zimu();
        });
        //游戏标签
        rBtype.setOnClickListener(v -> {
            type();
        });
        //折扣
        rBzk.setOnClickListener(v -> {
            zkClick();
        });
        //热门
        rBhot.setOnClickListener(v -> {
            hotClick();
        });
        //最新
        rBnew.setOnClickListener(v -> {
            newClick();
        });

        //搜索
        mRootView.findViewById(R.id.btn_search).setOnClickListener(v -> {
            search();
        });
        for (TextView view : views) {
            view.setOnClickListener(v -> {
                click(v);
            });
        }
        // The popular grid uses four columns and the main list one; registering this fragment as
        // load-more listener routes bottom scrolls to loadMore.
        rlv_search.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        mRlv.setLoadMoreListener(this);
    }

    /**
     * Alternates the discount order on each press: with up true the request uses type 7, then up
     * flips, so the next press sends type 8 and the one after that type 7 again. The filter menu
     * is closed first.
     */
    private void zkClick() {
        showFlag = false;
        page = 1;
        if (up) {
            type = 7;
        } else {
            type = 8;
        }
        frame.setVisibility(showFlag ? View.VISIBLE : View.GONE);
        mPresenter.getGameData(type, page, zm, typeid, search, "");
        up = !up;
    }

    /**
     * Only closes the filter menu; no request is sent here.
     */
    private void hotClick() {
        showFlag = false;
        frame.setVisibility(showFlag ? View.VISIBLE : View.GONE);
    }

    private void newClick() {
        showFlag = false;
        page = 1;
        type = 6;
        frame.setVisibility(showFlag ? View.VISIBLE : View.GONE);
        mPresenter.getGameData(type, page, zm, typeid, search, "");
    }

    /**
     * canLoadMore gates loadMore so that only one page request is pending; page is the page number
     * last requested and is reset to 1 by each filter change.
     */
    boolean canLoadMore = true;
    int page = 1;

    /**
     * Only reached with a non-empty list. The first reply creates the adapter with that list and a
     * click listener that opens the detail screen; later replies replace the rows for page 1 and
     * append them for higher pages, so page 1 with 20 rows followed by page 2 with 20 rows shows
     * 40.
     */
    private void onGameData(ArrayList<GameList> game_list) {

        mRlv.setVisibility(View.VISIBLE);
        all_search.setVisibility(View.GONE);
        rlv_search.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new GameCenterAdapter(getContext(), game_list);
            adapter.setmOnItemClickListener(new OnItemClickListener<GameList>() {
                @Override
                public void onCommonItemClick(ViewHolder viewHolder, GameList game, int position) {
                    // The detail screen receives the game id under the key "game" and the game
                    // name under "title".
                    Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                    intent.putExtra("game", game.getId());
                    intent.putExtra("title", game.getGamename());
                    startActivity(intent);
                }

                @Override
                public void onLoadItemClick() {

                }
            });
            mRlv.setAdapter(adapter);
        } else {
            if (game_list != null && game_list.size() > 0) {
                if (page == 1) {
                    adapter.setAll(game_list);
                } else {
                    adapter.addAll(game_list);
                }
            }
            adapter.notifyDataSetChanged();
        }

    }


    private void search() {
        showFlag = false;
        frame.setVisibility(showFlag ? View.VISIBLE : View.GONE);
        // Only a keyword switches to the result list, so an empty keyword keeps the popular grid.
        String content = mEtSearch.getText().toString().trim();
        if (!searched && content.length() > 0) {
            all_search.setVisibility(View.GONE);
            rlv_search.setVisibility(View.GONE);
            mRlv.setVisibility(View.VISIBLE);
            searched = true;
        }
        // An empty keyword shows a hint toast and returns before type, search or page change, so
        // the previous query stays in force.
        if (content == null || content.length() <= 0) {
            UIHelper.showToast("\u8bf7\u8f93\u5165\u60a8\u60f3\u67e5\u8be2\u7684\u5173\u952e\u5b57\u518d\u70b9\u51fb\u67e5\u8be2.");
            return;
        }
        // searchFlag, set by the platform buttons, picks type 4 after rBmobile and type 5 after
        // rBh5.
        if (searchFlag == 1) {
            type = 4;
        } else {
            type = 5;
        }
        search = content;
        page = 1;
        // Clearing before the request leaves the list empty while waiting, which lets onGameList
        // bring the popular grid back if the search finds nothing.
        if (adapter != null) {
            adapter.clear();
        }
        mPresenter.getGameData(type, page, zm, typeid, search, "");
    }

    /**
     * Handles every letter view: all letters are enabled again and the tapped one disabled, so
     * exactly one letter looks selected, and its text becomes zm.
     */
    private void click(View v) {
        showFlag = false;
        frame.setVisibility(showFlag ? View.VISIBLE : View.GONE);
        if (!searched) {
            all_search.setVisibility(View.GONE);
            rlv_search.setVisibility(View.GONE);
            mRlv.setVisibility(View.VISIBLE);
            searched = true;
        }
        TextView tv = (TextView) v;
        for (TextView view : views) {
            view.setEnabled(true);
        }
        tv.setEnabled(false);
        onAzClick((String) tv.getText());
    }

    /**
     * The text "all" selects type 1 and any other text type 2; page and canLoadMore are reset so
     * paging starts over for the new letter, and the search box is emptied.
     */
    private void onAzClick(String text) {
        page = 1;
        if (text.equals("all")) {
            type = 1;
        } else {
            type = 2;
        }
        zm = text;
        canLoadMore = true;
        if (adapter != null) {
            adapter.clear();
        }
        mEtSearch.setText("");
        mPresenter.getGameData(type, page, zm, typeid, search, "");
    }

    /**
     * Toggles the shared menu frame and shows the genre grid inside it in place of the letter row,
     * so a second press of the same button closes it; zimu does the same with the two panels
     * swapped.
     */
    private void type() {
        showFlag = !showFlag;
        frame.setVisibility(showFlag ? View.VISIBLE : View.GONE);
        rlv_type.setVisibility(View.VISIBLE);
        tl_az.setVisibility(View.GONE);
        if (!open) {
            frame.setVisibility(View.VISIBLE);
            open = true;
        }
    }

    private void zimu() {
        showFlag = !showFlag;
        frame.setVisibility(showFlag ? View.VISIBLE : View.GONE);
        rlv_type.setVisibility(View.GONE);
        tl_az.setVisibility(View.VISIBLE);
        if (!open) {
            frame.setVisibility(View.VISIBLE);
            open = true;
        }
    }

    @Override
    protected void initView() {
        assignViews();
        assignLisener();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {
        // A failed request makes loading possible again and ends the pending load on the list; the
        // next load-more asks for the failed page again.
        page--;
        canLoadMore = true;
        mRlv.loadFinish(null);
    }

    /**
     * Builds the genre grid once, five columns wide; because initGenre is then set, any later
     * genre list is ignored and the first one received stays on screen.
     */
    @Override
    public void onGenreOk(List<GenreBean> genre_list) {
        if (!initGenre) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
            rlv_type.setLayoutManager(layoutManager);
            TypeItemAdapter sadapter = new TypeItemAdapter(getContext(), genre_list);
            sadapter.setmOnItemClickListener(new OnItemClickListener<GenreBean>() {
                @Override
                public void onCommonItemClick(ViewHolder viewHolder, GenreBean genre, int position) {

                    // A genre tap closes the menu, switches to the result list and restarts paging
                    // with type 3 and the genre name as typeid; zm and search keep their values.
                    showFlag = false;
                    frame.setVisibility(showFlag ? View.VISIBLE : View.GONE);
                    if (!searched) {
                        all_search.setVisibility(View.GONE);
                        rlv_search.setVisibility(View.GONE);
                        mRlv.setVisibility(View.VISIBLE);
                        searched = true;
                    }
                    page = 1;
                    type = 3;
                    typeid = genre.getGenre_name();
                    canLoadMore = true;
                    if (adapter != null) {
                        adapter.clear();
                    }
                    mEtSearch.setText("");
                    mPresenter.getGameData(type, page, zm, typeid, search, "");
                }

                @Override
                public void onLoadItemClick() {

                }
            });
            rlv_type.setAdapter(sadapter);

            initGenre = true;
        }

    }

    @Override
    public void onPlatOk(List<PlatBean> data) {
    }

    /**
     * An empty or null reply ends paging: canLoadMore stays false, a toast is shown, and if the
     * list holds no rows the popular grid returns in its place. Otherwise the rows are shown and
     * paging is allowed again. Example: after two full pages, page 3 comes back empty, so the list
     * keeps its rows and further scrolls send nothing.
     */
    @Override
    public void onGameList(ArrayList<GameList> game_list) {
        if (game_list == null || game_list.size() == 0) {
            canLoadMore = false;
            UIHelper.showToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86.");
            if (adapter == null || adapter.getItemCount() == 0) {
                mRlv.setVisibility(View.GONE);
                all_search.setVisibility(View.VISIBLE);
                rlv_search.setVisibility(View.VISIBLE);
            }
            return;
        }
        onGameData(game_list);
        canLoadMore = true;
        mRlv.loadFinish(null);
    }

    /**
     * Fills the popular grid with a new adapter on each call and hides the main list.
     */
    @Override
    public void onLoadOk(ArrayList<GameList> data) {
        mRlv.setVisibility(View.GONE);
        AllSearchAdapter allSearchAdapter = new AllSearchAdapter(getContext(), data);
        rlv_search.setAdapter(allSearchAdapter);
    }

    /**
     * Asks for the next page only when no page request is pending; canLoadMore is cleared either
     * way, so repeated bottom scrolls send one request until onGameList or onError sets it back.
     * Example: with page 1 shown, a scroll requests page 2, and a second scroll before the reply
     * sends nothing.
     */
    @Override
    public void loadMore() {
        if (canLoadMore) {
            page++;
            mPresenter.getGameData(type, page, zm, typeid, search, "");
        }
        canLoadMore = false;
    }


    @Override
    protected HallPresenter initPresenter() {
        return new HallPresenter();
    }

    /**
     * Starts the two initial requests; their replies arrive in onGenreOk and onLoadOk.
     */
    @Override
    protected void fetData() {
        mPresenter.getGenreData();
        mPresenter.loadPopularData();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_search;
    }
}
