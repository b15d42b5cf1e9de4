/*
 * Sets up the reward screen: a header with its title and a back button that finishes the host
 * activity, two text views for the invited count and the reward, and a vertical list with
 * dividers. The list is given 24 empty strings, so MyRewardAdapter always renders 24 rows.
 * BaseMvpFragment gets the presenter from initPresenter, and fetData, initData and onError take no
 * action.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.mvp.presenter.MyRewardPresenter;
import com.quavizo.lhhgame.mvp.view.MyRewardView;
import com.quavizo.lhhgame.ui.adapter.MyRewardAdapter;
import com.quavizo.lhhgame.ui.widget.layoutmanager.SyLinearLayoutManager;
import com.quavizo.lhhlib.ui.fragment.BaseMvpFragment;
import com.quavizo.lhhlib.ui.widget.ItemDivider;

import java.util.ArrayList;

/**
 * @Description 描述:我的奖励
 */

public class MyRewardFragment extends BaseMvpFragment<MyRewardView, MyRewardPresenter> implements MyRewardView {

    private TextView tv_people;
    private TextView tv_coin;

    @Override
    protected MyRewardPresenter initPresenter() {
        // Returns a new presenter on each call. BaseMvpFragment decides when to call this.
        return new MyRewardPresenter();
    }

    @Override
    protected void fetData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_my_reward;
    }

    @Override
    protected void initView() {
        TextView title = mRootView.findViewById(R.id.header_title);
        title.setText("我的奖励");
        View v = mRootView.findViewById(R.id.header_back);
        // The back arrow closes the whole host activity, not just this fragment.
        v.setOnClickListener(v1 -> getActivity().finish());

        tv_people = mRootView.findViewById(R.id.tv_invited_people);
        tv_coin = mRootView.findViewById(R.id.tv_invited_reward);
        RecyclerView rlv = mRootView.findViewById(R.id.rlv);
        rlv.setLayoutManager(new SyLinearLayoutManager(getContext()));
        rlv.setItemAnimator(new DefaultItemAnimator());
        // Draws the item_divider drawable between rows.
        rlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        ArrayList<String> list = new ArrayList<>();
        // Adds 24 empty strings, one per row, so the adapter's item count is fixed at 24.
        for (int i = 0; i < 24; i++) {
            list.add("");
        }
        MyRewardAdapter adapter = new MyRewardAdapter(getContext(), list);
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }
}
