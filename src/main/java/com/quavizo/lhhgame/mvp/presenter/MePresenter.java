/*
 * Binds a MeView to BasePresenter; it sends no requests of its own.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.quavizo.lhhgame.mvp.view.MeView;
import com.quavizo.lhhlib.presenter.BasePresenter;

public class MePresenter extends BasePresenter<MeView> {
}
