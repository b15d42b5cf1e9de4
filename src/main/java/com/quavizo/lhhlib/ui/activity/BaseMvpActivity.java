package com.quavizo.lhhlib.ui.activity;

import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.ui.view.IBaseView;

/**
 * The presenter is made and given this view before the layout; fetchData() runs after initView().
 */
public abstract class BaseMvpActivity<V extends IBaseView, P extends BasePresenter<V>> extends BaseActivity {

    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void beforeContentView() {
        super.beforeContentView();
        mPresenter = initPresenter();
        mPresenter.attachView((V) this);
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        fetchData();
    }

    protected abstract P initPresenter();

    protected abstract void fetchData();
}
