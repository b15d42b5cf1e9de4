/*
 * Fragment base that creates its presenter in onCreate and hands it the fragment as its view, then
 * runs fetData once the host activity is created.
 */
package com.quavizo.lhhlib.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.ui.view.IBaseView;

/**
 * The presenter is made in onCreate; fetData() runs in onActivityCreated, after the host's onCreate.
 */
public abstract class BaseMvpFragment<V extends IBaseView, P extends BasePresenter<V>> extends BaseFragment {

    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate precedes onCreateView, so the presenter already exists in initData and
        // initView.
        mPresenter = initPresenter();
        // The fragment must itself implement V; the cast is unchecked.
        mPresenter.attachView((V) this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetData();
    }

    protected abstract P initPresenter();

    protected abstract void fetData();
}
