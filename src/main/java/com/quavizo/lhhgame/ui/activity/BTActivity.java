/*
 * Static screen that only inflates its layout and tints the status bar red, with no data loading
 * or listeners.
 */
package com.quavizo.lhhgame.ui.activity;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhlib.ui.activity.BaseActivity;

public class BTActivity extends BaseActivity {
    @Override
    protected int initLayoutId() {
        return R.layout.activity_btarea;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_red);
    }

    @Override
    protected void initData() {

    }
}
