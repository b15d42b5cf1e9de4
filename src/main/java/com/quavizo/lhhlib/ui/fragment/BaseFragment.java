/*
 * Fragment base that inflates the subclass's layout into mRootView and then runs initData before
 * initView, so view setup can use the prepared data.
 */
package com.quavizo.lhhlib.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * onCreateView: inflates mRootView, then initData(), then initView().
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(initLayoutId(), container, false);
        initData();
        initView();
        return mRootView;
    }

    protected abstract int initLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
