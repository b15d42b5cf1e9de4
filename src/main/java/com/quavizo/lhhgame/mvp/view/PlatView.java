/*
 * Callback contract receiving a list of GameList entries through its single onGameList method.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.ArrayList;

public interface PlatView extends IBaseView {
    void onGameList(ArrayList<GameList> datas);
}
