/*
 * A static screen that shows the activity_myreward layout and tints the status bar red in
 * initData, with no views wired up.
 */
package com.quavizo.lhhgame.ui.activity;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhlib.ui.activity.BaseActivity;

public class MyRewardActivity extends BaseActivity {
    @Override
    protected int initLayoutId() {
        return R.layout.activity_myreward;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setStatesBar(R.color.app_red);
    }
}
