/*
 * Shows the details of one HTML5 game and starts it in a web view. The launching Intent supplies
 * an id, an "idtype" that decides how the id is read, and a header title. fetchData passes the id
 * and the flag to the presenter to get the game details, and also asks for the hot-game list. The
 * presenter answers through onData, which fills the views and keeps the result in data, and
 * through onLoadOk, which binds the hot list to a four-column grid. Tapping the play area uses the
 * stored data to save a history entry and open H5WebActivity.
 */
package com.quavizo.lhhgame.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.H5GameInfo;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhgame.h5history.H5HistoryBean;
import com.quavizo.lhhgame.h5history.H5HistoryManager;
import com.quavizo.lhhgame.mvp.presenter.H5InfoPresenter;
import com.quavizo.lhhgame.mvp.view.H5InfoView;
import com.quavizo.lhhgame.ui.adapter.H5HotGameAdapter;
import com.quavizo.lhhlib.ui.activity.BaseMvpActivity;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.glide.ImageLoader;

import java.util.ArrayList;

public class Html5GameInfoActivity extends BaseMvpActivity<H5InfoView, H5InfoPresenter> implements H5InfoView {
    private String id;
    private String idType;
    private RelativeLayout rlhistory;
    private RecyclerView rlvhistory;
    private ImageView iv;
    private TextView tv_gamename,tv_zk,tv_gameinfo,tv_gamedetail;
    private RecyclerView rlvhot;
    private String title;
    /**
     * Null until onData receives a non-null result; play checks it to choose between launching the
     * game and closing the screen.
     */
    private H5GameInfo data = null;
    /**
     * Tells the presenter how to read id; initData sets it from the "idtype" extra.
     */
    boolean isId = true;

    @Override
    protected H5InfoPresenter initPresenter() {
        return new H5InfoPresenter();
    }

    @Override
    protected void fetchData() {
        // Both requests go out together, and their results come back separately through onData and
        // onLoadOk.
        mPresenter.getH5GameInfo(id,isId);
        mPresenter.getH5GameHot();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_h5gameinfo;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_red);
        RelativeLayout header = findViewById(R.id.rl_header);
        header.setBackgroundColor(Color.parseColor("#e65349"));
        TextView tv_header = findViewById(R.id.header_title);
        // title is set in initData, so that must run before this for the header to show text.
        tv_header.setText(title);
        tv_header.setTextColor(Color.WHITE);

        View back = findViewById(R.id.header_back);
        back.setOnClickListener(v -> finish());

        iv = findViewById(R.id.iv);
        tv_gamename = findViewById(R.id.tv_game_name);
        tv_zk = findViewById(R.id.tv_zhekou);
        tv_gameinfo = findViewById(R.id.tv_game_info);
        tv_gamedetail = findViewById(R.id.tv_game_detail);

        findViewById(R.id.rl_download).setOnClickListener(v -> play());

        rlvhot = findViewById(R.id.rlv_h5hotplay);
        // The hot-game list bound in onLoadOk is laid out four items per row.
        rlvhot.setLayoutManager(new GridLayoutManager(this,4));

    }

    private void play() {
        Intent intent = new Intent(this, H5WebActivity.class);
        // data is set only by onData, so a tap before the detail result arrives takes the else
        // branch: a toast, then the screen closes.
        if (data != null) {
            H5HistoryBean bean = new H5HistoryBean();
            bean.setGameid(data.getGameid());
            bean.setIcon(data.getGameicon());
            bean.setId(id);
            bean.setGameName(data.getGamename());
            bean.setUrl(data.getH5url());
            // The history entry is saved before the web screen starts, under the same id this
            // screen received.
            H5HistoryManager.addHistoryData(bean);
            // Joining with "" turns a null URL into the text "null" instead of passing null.
            intent.putExtra("url",""+ data.getH5url());
            intent.putExtra("title",data.getGamename());
            startActivity(intent);
        } else {
            UIHelper.showToast("网络忙!请稍后再来...");
            finish();
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        idType = intent.getStringExtra("idtype");
        // Only the exact value "id" selects id mode; any other value sets isId to false.
        if (idType.equals("id")) {
            isId = true;
        } else {
            isId = false;
        }
        title = intent.getStringExtra("title");
    }

    @Override
    public void onError() {

    }

    @Override
    public void onData(H5GameInfo data) {
        // A null result leaves the earlier data and views as they were.
        if (data != null) {
            this.data = data;
            ImageLoader.load(this, data.getGameicon(), iv);
            // The discount value is shown with a suffix added, so a value of 5 shows "5折".
            tv_zk.setText(data.getApp_discount()+"折");
            String gamedes = data.getGamedes();

            // With no description, the detail view keeps its layout default.
            if (gamedes != null) {
                tv_gamedetail.setText(gamedes);
            }

            tv_gameinfo.setText(data.getGenrename()+" | " + "即点即玩");
            tv_gamename.setText(data.getGamename());

        }

    }

    @Override
    public void onLoadOk(ArrayList<GameList> data) {
        // Each call builds a new adapter, which replaces any list shown before.
        if(data != null){
            H5HotGameAdapter adapter = new H5HotGameAdapter(this,data);
            rlvhot.setAdapter(adapter);
        }

    }
}
