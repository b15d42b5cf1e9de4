/*
 * Callback contract for a search screen that receives PlatBean and GenreBean lists, plus GameList
 * results through two distinct methods, onLoadOk and onGameList.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.bean.hall.PlatBean;
import com.quavizo.lhhgame.data.GenreBean;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface SearchDataView extends IBaseView {
    void onPlatOk(List<PlatBean> plats);
    void onGenreOk(List<GenreBean> genres);
    void onLoadOk(ArrayList<GameList> datas);
    void onGameList(ArrayList<GameList> datas);
}
