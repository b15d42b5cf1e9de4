/*
 * Static support screen that only inflates its layout and tints the status bar; it loads no data.
 */
package com.quavizo.lhhgame.ui.activity;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhlib.ui.activity.BaseActivity;

public class KefuActivity extends BaseActivity {
    @Override
    protected int initLayoutId() {
        return R.layout.activity_kefu;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_red);
    }

    @Override
    protected void initData() {

    }
}
