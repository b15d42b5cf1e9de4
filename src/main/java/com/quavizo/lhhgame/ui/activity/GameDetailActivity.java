/*
 * Shows a game's details under a header whose back button closes the screen and whose download
 * button opens GameDownloadActivity. The GameDetailFragment in the layout shows the details, and
 * onCreate points it at a game using intent extras.
 */
package com.quavizo.lhhgame.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.ui.fragment.GameDetailFragment;
import com.quavizo.lhhlib.ui.activity.BaseActivity;

public class GameDetailActivity extends BaseActivity {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_detail_game;
    }

    @Override
    protected void initView() {
        findViewById(R.id.header_back).setOnClickListener(view -> finish());
        findViewById(R.id.header_download).setOnClickListener(view -> {
            startActivity(new Intent(this, GameDownloadActivity.class));
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.header_back).setOnClickListener(view -> finish());

        Intent intent = getIntent();
        String id = intent.getStringExtra("game");
        String gid = intent.getStringExtra("gameid");
        intent.getStringExtra("title");
        boolean download = intent.getBooleanExtra("download", false);

        ((TextView) findViewById(R.id.header_title)).setText("游戏详情");

        GameDetailFragment fragment = (GameDetailFragment) getSupportFragmentManager().findFragmentById(R.id.detailfragment);


        // A non-empty "game" extra wins and passes the "download" flag with false as the third
        // argument. Otherwise "gameid" is used with false and true, so an intent carrying only
        // "gameid" takes this second path.
        if (id != null && id.length() != 0) {
            fragment.setId(id, download, false);
        } else {
            fragment.setId(gid, false, true);
        }

    }
}
