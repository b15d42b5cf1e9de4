/*
 * Search screen that only sets its layout and colours the status bar with app_red; it loads no
 * data.
 */
package com.quavizo.lhhgame.ui.activity;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhlib.ui.activity.BaseActivity;

public class SearchActivity extends BaseActivity {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_red);
    }

    @Override
    protected void initData() {

    }
}
