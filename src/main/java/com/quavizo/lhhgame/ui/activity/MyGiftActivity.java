/*
 * Shows the signed-in user's saved gifts in a vertical list, with a row that opens GiftActivity
 * and a back button. The presenter is asked for the list only when UserUtil reports a login. Its
 * answer arrives in ok, which appends the items to the single adapter built in initView and
 * redraws the list.
 */
package com.quavizo.lhhgame.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.my_gfit.GiftSaveData;
import com.quavizo.lhhgame.mvp.presenter.MyGiftPresenter;
import com.quavizo.lhhgame.mvp.view.MyGiftView;
import com.quavizo.lhhgame.ui.adapter.MyGiftAdapter;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.ui.activity.BaseMvpActivity;

import java.util.ArrayList;

public class MyGiftActivity extends BaseMvpActivity<MyGiftView, MyGiftPresenter> implements MyGiftView {
    private MyGiftAdapter adapter;

    @Override
    protected MyGiftPresenter initPresenter() {
        return new MyGiftPresenter();
    }

    @Override
    protected void fetchData() {
        // Without a login no request is made, so the list stays empty.
        if (UserUtil.isLogin()) {
            mPresenter.getGiftList();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_mygift;
    }

    @Override
    protected void initView() {
        View search = findViewById(R.id.rl_search_gift);
        search.setOnClickListener(v -> startActivity(new Intent(MyGiftActivity.this, GiftActivity.class)));
        setStatesBar(R.color.app_light_qing);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        RecyclerView rlv = (RecyclerView) findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on an empty list and is kept for the activity's life.
        adapter=new MyGiftAdapter(this,new ArrayList<>());
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void ok(ArrayList<GiftSaveData> data) {
        onRlvData(data);
    }

    @Override
    public void onError() {

    }

    private void onRlvData(ArrayList<GiftSaveData> data) {
        // addAll appends, so a second response adds its items after the first instead of replacing
        // them.
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

}
