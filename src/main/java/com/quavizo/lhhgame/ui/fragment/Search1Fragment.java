/*
 * Runs a game search screen. At start it asks the presenter for genres and a popular list, which
 * fills a four-column grid. A letter grid, a genre grid, sort buttons or a typed keyword then
 * switch it to a paged result list. Every query goes through mPresenter.getGameData with the
 * shared fields type, page, zm, typeid and search. Replies come back through onGameList or
 * onError, which also reopen paging. initView must run assignViews before assignLisener, because
 * the listeners use the view fields and the letter list that assignViews fills.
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
import com.quavizo.lhhgame.data.GenreBean;
import com.quavizo.lhhgame.bean.hall.PlatBean;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhgame.mvp.presenter.SearchPresenter1;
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

public class Search1Fragment extends BaseMvpFragment<SearchDataView, SearchPresenter1> implements SearchDataView, LoadMoreListener {

    /**
     * The 27 letter views, A to Z then the "else" view, filled in that order by assignViews; click
     * loops over it to reset which letter looks selected.
     */
    private ArrayList<TextView> views;
    @Override
    protected void initData() {

    }
    /**
     * The popular-games heading, shown and hidden together with rlv_search while mRlv takes the
     * opposite state.
     */
    private View all_search;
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
    /**
     * Starts true and is only ever set to true, so the branches in type() and zimu() that test
     * !open do not run.
     */
    private boolean open=true;
    /**
     * Created lazily by onGameData on the first non-empty reply, then reused and cleared or
     * refilled for later queries.
     */
    private GameCenterAdapter adapter;
    // Query type: 1 mobile, 2 by letter, 3 by genre, 4/5 keyword search (mobile/h5), 6 new, 7/8 discount order, 9 h5
    private int type=1;
    private LoadMoreRecycleView mRlv;
    /**
     * Letter filter sent with every query; "all" means no letter, and onAzClick replaces it with
     * the tapped view's text.
     */
    private String zm="all";
    /**
     * Last keyword accepted by search(); it stays set and is still sent with later letter, genre
     * and sort queries.
     */
    private String search="";
    private String typeid="";
    /**
     * Set once, by the first letter, genre or non-empty keyword, after the popular grid is swapped
     * for the result list; later calls skip that swap.
     */
    private boolean searched=false;
    /**
     * 1 after the mobile button, 2 after the h5 button; search() turns this into type 4 or 5.
     */
    private int searchFlag=1;
    /**
     * Whether the shared filter panel (frame) is open; type() and zimu() flip it, other actions
     * force it closed.
     */
    private boolean showFlag=false;
    /**
     * Picks the next discount order: true sends type 7, false sends type 8, and each zkClick flips
     * it.
     */
    private boolean up=true;
    private boolean initGenre=false;
    int page = 1;
    /**
     * Guards loadMore so that only one page request is in flight. It is cleared when a request
     * starts and set again on a non-empty reply or an error.
     */
    boolean canLoadMore = true;

    @Override
    public void onError() {
        // Allows loading more again on the next scroll after a failed request. page goes back, so
        // the failed page is asked for again.
        page--;
        canLoadMore = true;
        mRlv.loadFinish(null);
    }

    @Override
    public void onGenreOk(List<GenreBean> genre_list) {
        if (!initGenre) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
            rlv_type.setLayoutManager(layoutManager);
            TypeItemAdapter sadapter = new TypeItemAdapter(getContext(), genre_list);
            sadapter.setmOnItemClickListener(new OnItemClickListener<GenreBean>() {
                @Override
                public void onCommonItemClick(ViewHolder viewHolder, GenreBean genre, int position) {
                    // A genre tap closes the panel, switches to the result list if needed, and
                    // starts a fresh type 3 query on page 1. The genre name goes in typeid and the
                    // keyword box is emptied.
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
                        // Cleared before the request, so the list is empty while the new query
                        // loads.
                        adapter.clear();
                    }
                    mEtSearch.setText("");
                    mPresenter.getGameData(type, page, zm, typeid, search);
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
    public void onGameList(ArrayList<GameList> game_list) {
        // An empty or null reply ends paging. If nothing is on screen yet, the popular grid is
        // shown again instead of a blank list.
        if (game_list == null || game_list.size() == 0) {
            canLoadMore = false;
            UIHelper.showToast("没有更多数据了.");
            if (adapter == null || adapter.getItemCount() == 0) {
                mRlv.setVisibility(View.GONE);
                all_search.setVisibility(View.VISIBLE);
                rlv_search.setVisibility(View.VISIBLE);
            }
        } else {
            // onGameData runs before canLoadMore is set again, so a load-more fired by the adapter
            // refresh is still ignored.
            onGameData(game_list);
            canLoadMore = true;
            mRlv.loadFinish(null);
        }

    }

    @Override
    public void onPlatOk(List<PlatBean> plats) {
    }

    @Override
    public void onLoadOk(ArrayList<GameList> data) {

        mRlv.setVisibility(View.GONE);
        AllSearchAdapter allSearchAdapter = new AllSearchAdapter(getContext(), data);
        rlv_search.setAdapter(allSearchAdapter);

    }

    @Override
    public void loadMore() {
        if (canLoadMore) {
            page++;
            mPresenter.getGameData(type, page, zm, typeid, search);
        }
        canLoadMore = false;
    }

    @Override
    protected SearchPresenter1 initPresenter() {
        return new SearchPresenter1();
    }

    @Override
    protected void fetData() {
        mPresenter.getGenreData();
        mPresenter.loadPopularData();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_search;
    }

    private View rBmobile;
    private View rBh5;
    private View rBhot;
    private View rBnew;
    private View rBzk;
    private View rBtype;
    private View rBzm;
    private RecyclerView rlv_search;
    private RecyclerView rlv_type;
    private View frame;
    private View rgType;
    private View tl_az;
    private EditText mEtSearch;

    private void assignViews() {
        all_search=mRootView.findViewById(R.id.tv_all_search);
        rgType= mRootView.findViewById(R.id.rg_type);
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
        views=new ArrayList<>();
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
        // Switching to mobile shows rgType, keeps the mobile keyword type and reloads page 1 as
        // type 1 with the current zm, typeid and search.
        rBmobile.setOnClickListener(v->{
            rgType.setVisibility(View.VISIBLE);
            searchFlag=1;
            page = 1;
            type = 1;
            mPresenter.getGameData(type, page, zm, typeid, search);
        });

        // Switching to h5 closes the panel, hides rgType and reloads page 1 as type 9; later
        // keyword searches use type 5.
        rBh5.setOnClickListener(v->{
            showFlag=false;
            frame.setVisibility(View.GONE);
            rgType.setVisibility(View.GONE);
            searchFlag=2;
            page = 1;
            type = 9;
            mPresenter.getGameData(type, page, zm, typeid, search);
        });

        rBzm.setOnClickListener(v -> {
            zimu();
        });

        rBtype.setOnClickListener(v -> {
            type();
        });

        rBzk.setOnClickListener(v->zkClick());

        rBhot.setOnClickListener(v->hotClick());

        rBnew.setOnClickListener(v->newClick());

        mRootView.findViewById(R.id.btn_search).setOnClickListener(v->search());

        // Every letter view shares one handler, which reads the tapped view's text to decide the
        // filter.
        for (TextView view : views) {
            view.setOnClickListener(v->click(v));
        }

        // rlv_search is the popular-games grid filled by onLoadOk; mRlv is the paged result list
        // and reports scroll-end through loadMore.
        rlv_search.setLayoutManager(new GridLayoutManager(getContext(), 4));


        mRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));

        mRlv.setLoadMoreListener(this);
    }

    /**
     * Alternates the discount order on each press, starting with type 7. Example: presses one, two
     * and three send types 7, 8 and 7.
     */
    private void zkClick() {
        showFlag=false;
        page=1;
        if(up){
            type=7;
        }else {
            type=8;
        }
        frame.setVisibility(showFlag?View.VISIBLE:View.GONE);
        mPresenter.getGameData(type,page,zm,typeid,search);
        up=!up;
    }

    /**
     * Only closes the filter panel; no query is sent.
     */
    private void hotClick() {
        showFlag=false;
        frame.setVisibility(showFlag?View.VISIBLE:View.GONE);
    }

    private void newClick() {
        showFlag=false;
        page=1;
        type=6;
        frame.setVisibility(showFlag?View.VISIBLE:View.GONE);
        mPresenter.getGameData(type,page,zm,typeid,search);
    }

    /**
     * Shows the result list. The first reply creates the adapter with the click handler that opens
     * GameDetailActivity. Later replies replace the items when page is 1 and append them for
     * higher pages.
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

    /**
     * Closes the panel and reads the trimmed keyword. Empty input only shows a toast and sends no
     * query. Otherwise it picks type 4 or 5 from searchFlag, stores the keyword and reloads from
     * page 1.
     */
    private void search() {
        showFlag=false;
        frame.setVisibility(showFlag?View.VISIBLE:View.GONE);
        String content=mEtSearch.getText().toString().trim();
        // The swap to the result list happens only for a non-empty keyword, so an empty first
        // search leaves the popular grid visible.
        if(!searched && content.length() > 0) {
            all_search.setVisibility(View.GONE);
            rlv_search.setVisibility(View.GONE);
            mRlv.setVisibility(View.VISIBLE);
            searched=true;
        }
        if(content==null||content.length()<=0){
            UIHelper.showToast("请输入您想查询的关键字再点击查询.");
        }else {
            if(searchFlag==1){
                type=4;
            }else {
                type=5;
            }
            search=content;
            page=1;
            if(adapter!=null){
                adapter.clear();
            }
            mPresenter.getGameData(type,page,zm,typeid,search);
        }
    }

    private void click(View v) {
        showFlag=false;
        frame.setVisibility(showFlag?View.VISIBLE:View.GONE);
        if(!searched) {
            all_search.setVisibility(View.GONE);
            rlv_search.setVisibility(View.GONE);
            mRlv.setVisibility(View.VISIBLE);
            searched=true;
        }
        TextView tv= (TextView) v;
        // Re-enables every letter, then disables the tapped one, so the disabled view marks the
        // current letter and cannot be tapped again.
        for (TextView view : views) {
            view.setEnabled(true);
        }
        tv.setEnabled(false);
        onAzClick((String) (tv.getText()));
    }

    private void onAzClick(String s) {
        page=1;
        // The "all" label clears the letter filter with type 1; any other label filters by that
        // letter with type 2.
        if(s.equals("all")){
            type=1;
        }else {
            type=2;
        }
        zm=s;
        // Paging reopens here because a new letter query starts a fresh result set.
        canLoadMore=true;
        if(adapter!=null){
            adapter.clear();
        }
        mEtSearch.setText("");
        mPresenter.getGameData(type,page,zm,typeid,search);
    }

    /**
     * Toggles the shared panel and fills it with the genre grid, hiding the letter grid; zimu()
     * does the reverse with the same toggle.
     */
    private void type() {
        showFlag=!showFlag;
        frame.setVisibility(showFlag?View.VISIBLE:View.GONE);
        rlv_type.setVisibility(View.VISIBLE);
        tl_az.setVisibility(View.GONE);
        if (!open) {
            frame.setVisibility(View.VISIBLE);
            open = true;
        }
    }

    private void zimu() {
        showFlag=!showFlag;
        frame.setVisibility(showFlag?View.VISIBLE:View.GONE);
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


}
