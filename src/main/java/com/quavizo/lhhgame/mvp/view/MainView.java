/*
 * Callback contract receiving the loaded MainData through onSucceed, layered on IBaseView.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.data.page_main.MainData;
import com.quavizo.lhhlib.ui.view.IBaseView;

public interface MainView extends IBaseView {
    public void onSucceed(MainData data);
}
