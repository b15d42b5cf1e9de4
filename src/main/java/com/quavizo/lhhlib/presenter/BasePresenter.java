package com.quavizo.lhhlib.presenter;

import com.quavizo.lhhlib.ui.view.IBaseView;

/**
 * mView is set by the MVP base screens; a presenter made with new has none.
 */
public class BasePresenter<V extends IBaseView> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }
}
