/*
 * Callback contract delivering a list of MainVpData and, through a separate method, an ArrayList
 * of GameList entries to the implementing screen.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.data.MainVpData;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface GameView extends IBaseView {
    void onVpOk(List<MainVpData> vpData);
    void onGameList(ArrayList<GameList> datas);
}
