/*
 * Lists the platforms for one game named by the "name" intent extra. fetchData sends that name to
 * the presenter, and onGameList puts the results in a divided vertical list. Failures and empty
 * results are reported only as toasts.
 */
package com.quavizo.lhhgame.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhgame.mvp.presenter.PlatPresenter;
import com.quavizo.lhhgame.mvp.view.PlatView;
import com.quavizo.lhhgame.ui.adapter.PlatAdapter;
import com.quavizo.lhhgame.ui.widget.layoutmanager.SyLinearLayoutManager;
import com.quavizo.lhhlib.ui.activity.BaseMvpActivity;
import com.quavizo.lhhlib.ui.widget.ItemDivider;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.ArrayList;

public class PlatActivity extends BaseMvpActivity<PlatView,PlatPresenter> implements PlatView {

    private RecyclerView rlv;

    @Override
    protected PlatPresenter initPresenter() {
        return new PlatPresenter();
    }

    @Override
    protected void fetchData() {
        // getStringExtra gives null when the extra is absent, and that null is passed on as is.
        String gamename = getIntent().getStringExtra("name");
        mPresenter.getGamelist(gamename);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_plat;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_red);
        ((TextView)findViewById(R.id.header_title)).setText("平台选择");
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        // No adapter is set here; the list stays blank until a non-empty response arrives.
        rlv=(RecyclerView) findViewById(R.id.rlv);
        rlv.setLayoutManager(new SyLinearLayoutManager(this));
        rlv.setItemAnimator(new DefaultItemAnimator());
        rlv.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {
        UIHelper.showToast("请求失败!请检查网络...");
    }

    @Override
    public void onGameList(ArrayList<GameList> data) {
        if (data!=null&&data.size()>0) {
            // Each non-empty response gets a fresh adapter that replaces the old one instead of
            // adding to it. A null or empty response keeps whatever list was already shown.
            PlatAdapter adapter=new PlatAdapter(this, data);
            rlv.setAdapter(adapter);
        }else {
            UIHelper.showToast("游戏没找到或已下架...");
        }
    }

}
