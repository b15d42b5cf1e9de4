/*
 * Activity base that hides the status bar by setting the fullscreen window flag before the parent
 * makes the presenter and the layout is set.
 */
package com.quavizo.lhhlib.ui.activity;

import android.view.WindowManager;

import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.ui.view.IBaseView;

/**
 * A BaseMvpActivity whose window hides the status bar.
 */
public abstract class FullScreenBaseMvpActivity<V extends IBaseView, P extends BasePresenter<V>> extends BaseMvpActivity<V, P> {

    @Override
    protected void beforeContentView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.beforeContentView();
    }
}
