/*
 * Callback contract with two GiftData list callbacks: one for loaded data and one for search
 * results.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.data.page_gfit.GiftData;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.ArrayList;

public interface GiftView extends IBaseView {
    void onData(ArrayList<GiftData> datas);
    void onSearchOK(ArrayList<GiftData> datas);
}
