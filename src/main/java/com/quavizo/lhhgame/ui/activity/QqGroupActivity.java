/*
 * Only inflates the activity_zhekou layout; initView and initData are empty, so no view here has
 * any behaviour.
 */
package com.quavizo.lhhgame.ui.activity;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhlib.ui.activity.BaseActivity;

public class QqGroupActivity extends BaseActivity {
    @Override
    protected int initLayoutId() {
        return R.layout.activity_zhekou;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
