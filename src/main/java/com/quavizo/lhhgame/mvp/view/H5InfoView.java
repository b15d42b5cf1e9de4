/*
 * Callback contract delivering one H5GameInfo object and, through onLoadOk, a separate list of
 * GameList entries.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.data.H5GameInfo;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.ArrayList;

public interface H5InfoView extends IBaseView {
    void onData(H5GameInfo data);

    void onLoadOk(ArrayList<GameList> datas);
}
