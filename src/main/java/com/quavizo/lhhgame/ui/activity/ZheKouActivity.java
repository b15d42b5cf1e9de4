/*
 * Screen with a translucent status bar and a back control that closes it; it loads no data.
 */
package com.quavizo.lhhgame.ui.activity;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhlib.ui.activity.BaseActivity;

public class ZheKouActivity extends BaseActivity {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_zhekou;
    }

    @Override
    protected void initView() {
        initStatusBar();
        findViewById(R.id.tv_back).setOnClickListener(v->{
            finish();
        });
    }

    @Override
    protected void initData() {

    }


    private void initStatusBar() {
        // 透明状态栏，内容布局延伸到状态栏下方
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Turning off fitsSystemWindows on the first child of the content view lets the layout
        // extend under the translucent status bar. Without it, the layout would be padded below
        // the status bar. The null check covers an empty content view.
        ViewGroup mContentView = (ViewGroup) this.findViewById(Window.ID_ANDROID_CONTENT);
        View mContentChild = mContentView.getChildAt(0);
        if (mContentChild != null) {
            ViewCompat.setFitsSystemWindows(mContentChild, false);
        }
    }
}
