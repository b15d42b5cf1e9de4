/*
 * Shows a paged gift list that a search can replace with its results. fetData asks the presenter
 * for the current page and loadMore asks for the next one; onData, onSearchOK and onError take the
 * replies. page, canLoadMore and isSearch are shared among these methods to track where paging
 * stands. A search shows its results and turns paging off until the list is fetched again.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.page_gfit.GiftData;
import com.quavizo.lhhgame.mvp.presenter.GiftPresenter;
import com.quavizo.lhhgame.mvp.view.GiftView;
import com.quavizo.lhhgame.ui.adapter.GiftAdapter;
import com.quavizo.lhhlib.ui.adapter.LoadMoreListener;
import com.quavizo.lhhlib.ui.adapter.LoadMoreRecycleView;
import com.quavizo.lhhlib.ui.fragment.BaseMvpFragment;
import com.quavizo.lhhlib.ui.widget.ItemDivider;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.ArrayList;

public class GiftFragment extends BaseMvpFragment<GiftView, GiftPresenter> implements GiftView, LoadMoreListener{

    private LoadMoreRecycleView rlv;
    private GiftAdapter adapter;

    /**
     * Starts at 1, the first page. Each load-more adds one before sending.
     */
    private int page = 1;
    private boolean isSearch =false;
    /**
     * Cleared by loadMore and onSearchOK, and set again only by onError or a non-empty onData, so
     * at most one page request from loadMore is pending at a time.
     */
    private boolean canLoadMore = true;

    @Override
    protected GiftPresenter initPresenter() {
        return new GiftPresenter();
    }

    @Override
    protected void fetData() {
        mPresenter.getGiftList(page+"");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void initView() {
        rlv = mRootView.findViewById(R.id.rlv);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rlv.setLayoutManager(manager);
        rlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));


        rlv.setLoadMoreListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {
        // Undoes the increment made by loadMore, so the next try asks for the same page.
        page--;
        canLoadMore = true;
        rlv.loadFinish(null);
    }

    /**
     * The first result always creates the adapter, even if it is empty. Later results are added
     * only when they are non-empty, and replace the search results after a search.
     */
    private void onRlvData(ArrayList<GiftData> data){
        if(adapter == null){
            adapter = new GiftAdapter(getContext(),data);
            rlv.setAdapter(adapter);
        }else{
            if(data!=null&&data.size()>0){
                if (isSearch) {
                    adapter.setData(data);
                } else {
                    adapter.addAll(data);
                }
            }
        }
        isSearch = false;
    }

    @Override
    public void onData(ArrayList<GiftData> data) {
        // An empty page leaves canLoadMore false, so paging stops after the last page.
        if (data == null || data.size() == 0) {
            UIHelper.showToast("没有更多数据了.");
        }else{
            onRlvData(data);
            canLoadMore = true;
            rlv.loadFinish(null);
        }
    }

    @Override
    public void onSearchOK(ArrayList<GiftData> data) {
        isSearch = true;
        // Paging is off while search results show, and page goes back to 1 so a later fetch starts
        // the list over.
        canLoadMore = false;
        page = 1;
        if(adapter == null){
            adapter = new GiftAdapter(getContext(),data);
            rlv.setAdapter(adapter);
        }else{
            if(data!=null&&data.size()>0){
                adapter.setData(data);
            }
        }
    }

    @Override
    public void loadMore() {
        // For example, with page 1 shown, the first call sends "2" and clears the flag; further
        // calls do nothing until a reply sets it again.
        if(canLoadMore){
            page++;
            mPresenter.getGiftList(page+"");
        }
        canLoadMore = false;
    }

    public void onSearch(String gift){
        mPresenter.search(gift);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a search, page is 1, so coming back fetches "1". onRlvData then replaces the
        // search rows because isSearch is still true, and clears isSearch. onData then turns
        // paging back on.
        if(isSearch){
            mPresenter.getGiftList(page+"");
        }
    }
}
