/*
 * Shows two paged histories in one load-more list, one per RadioGroup tab (rb_djq and rb_ptb), by
 * swapping between two adapters. fetchData asks the presenter for page 1 of both lists.
 * orderListOk and onPtbListOk append each answer to its own adapter, and set the empty-state view
 * only when that list is on screen. Scrolling to the end calls loadMore, which asks for the next
 * page of the visible list, and onError undoes that step. The page counters and can-load-more
 * flags are shared between these callbacks.
 */
package com.quavizo.lhhgame.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.order.OrderList;
import com.quavizo.lhhgame.bean.order.PtbList;
import com.quavizo.lhhgame.mvp.presenter.OrderPresenter;
import com.quavizo.lhhgame.mvp.view.OrderView;
import com.quavizo.lhhgame.ui.adapter.OrderDetailAdapter;
import com.quavizo.lhhgame.ui.adapter.PtbDetailAdapter;
import com.quavizo.lhhgame.ui.widget.layoutmanager.SyLinearLayoutManager;
import com.quavizo.lhhlib.ui.activity.BaseMvpActivity;
import com.quavizo.lhhlib.ui.adapter.LoadMoreListener;
import com.quavizo.lhhlib.ui.adapter.LoadMoreRecycleView;
import com.quavizo.lhhlib.ui.widget.ItemDivider;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseMvpActivity<OrderView, OrderPresenter> implements OrderView, LoadMoreListener {

    private RadioGroup rg;
    private TextView tvType;
    private LoadMoreRecycleView rlv;
    private OrderDetailAdapter adapter;
    private View noOrderView;
    /**
     * Last page requested for each list; both start at 1, the page fetchData asks for.
     */
    private int order_page = 1;
    private int ptb_page = 1;
    /**
     * Each flag is cleared while a next-page request is out, so repeated scroll events don't send
     * the same request twice.
     */
    private boolean isOrderCanLoadMore = true;
    private boolean isPtbCanLoadMore = true;
    /**
     * True while the rb_djq tab is shown; it picks which list loadMore pages and which response
     * may set the empty view.
     */
    private boolean isOrder = true;
    private PtbDetailAdapter ptbAdapter;

    /**
     * A failed request turns back on the load-more that loadMore turned off and steps its page
     * back, so the next scroll asks for the same page again.
     */
    @Override
    public void onError() {
        if (!isOrderCanLoadMore) {
            order_page--;
            isOrderCanLoadMore = true;
        }
        if (!isPtbCanLoadMore) {
            ptb_page--;
            isPtbCanLoadMore = true;
        }
        rlv.loadFinish(null);
    }

    @Override
    protected OrderPresenter initPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void fetchData() {
        mPresenter.getOrderDetailList(order_page);
        mPresenter.getPtbDetailList(ptb_page);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_red);
        rg = (RadioGroup) findViewById(R.id.rg_order);
        // Switching tab swaps the adapter on the one list view, so both lists keep their items. It
        // then shows the empty view if the chosen list has none.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_djq) {
                isOrder = true;
                tvType.setText("类型");
                rlv.setAdapter(adapter);
                if (adapter.getItemCount() == 0) {
                    noOrderView.setVisibility(View.VISIBLE);
                } else {
                    noOrderView.setVisibility(View.GONE);
                }
            } else if (checkedId == R.id.rb_ptb) {
                isOrder = false;
                tvType.setText("余额");
                rlv.setAdapter(ptbAdapter);
                if (ptbAdapter.getItemCount() == 0) {
                    noOrderView.setVisibility(View.VISIBLE);
                } else {
                    noOrderView.setVisibility(View.GONE);
                }
            }
        });
        tvType = (TextView) findViewById(R.id.tv_type);
        View BtnBack = findViewById(R.id.header_back);
        BtnBack.setOnClickListener(v -> finish());
        TextView tvCharge = (TextView) findViewById(R.id.tv_header_charge);
        tvCharge.setOnClickListener(v -> startActivity(new Intent(OrderDetailActivity.this, ChargeActivity.class)));

        noOrderView = findViewById(R.id.ll_no_order);
        rlv = (LoadMoreRecycleView) findViewById(R.id.rlv);
        rlv.setLayoutManager(new SyLinearLayoutManager(this));
        rlv.setItemAnimator(new DefaultItemAnimator());
        rlv.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        ArrayList<OrderList.DataBean> list = new ArrayList<>();
        ArrayList<PtbList.DataBean> ptbList = new ArrayList<>();
        adapter = new OrderDetailAdapter(this, list);
        ptbAdapter = new PtbDetailAdapter(this, ptbList);
        rlv.setAdapter(adapter);
        rlv.setLoadMoreListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void orderListOk(List<OrderList.DataBean> data) {
        // A null response leaves the flag and the load-more state as they were.
        if (adapter != null && data != null) {
            adapter.addAll(data);
            isOrderCanLoadMore = true;
            rlv.loadFinish(null);
        }
        // The empty view belongs to whichever tab is visible, so an order response that arrives
        // while the other tab is shown leaves it alone.
        if (isOrder) {
            if (adapter.getItemCount() == 0) {
                noOrderView.setVisibility(View.VISIBLE);
            } else {
                noOrderView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPtbListOk(List<PtbList.DataBean> data) {
        if (ptbAdapter != null && data != null) {
            ptbAdapter.addAll(data);
            isPtbCanLoadMore = true;
            rlv.loadFinish(null);
        }
        if (!isOrder) {
            if (ptbAdapter.getItemCount() == 0) {
                noOrderView.setVisibility(View.VISIBLE);
            } else {
                noOrderView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadMore() {
        // Example: on the rb_djq tab with order_page 1, a scroll to the end sets it to 2, clears
        // isOrderCanLoadMore and requests page 2. Further scrolls do nothing until orderListOk
        // sets the flag back, or onError returns the page to 1.
        if (isOrder) {
            if (isOrderCanLoadMore) {
                order_page++;
                isOrderCanLoadMore = false;
                mPresenter.getOrderDetailList(order_page);
            }
        } else {
            if (isPtbCanLoadMore) {
                ptb_page++;
                isPtbCanLoadMore = false;
                mPresenter.getPtbDetailList(ptb_page);
            }
        }

    }
}
