/*
 * Binds a MyRewardView to BasePresenter; it sends no requests of its own.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.quavizo.lhhgame.mvp.view.MyRewardView;
import com.quavizo.lhhlib.presenter.BasePresenter;

public class MyRewardPresenter extends BasePresenter<MyRewardView> {
}
