/*
 * Callback contract delivering H5ServerBean lists, each paired with an int day value.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.data.H5ServerBean;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.ArrayList;

public interface H5ServerView extends IBaseView {
    void onServerData(int day, ArrayList<H5ServerBean> datas);
}
