/*
 * Game hall data source: each method maps a request string p to an Observable of one result type.
 */
package com.quavizo.lhhgame.mvp.model;

import com.quavizo.lhhgame.bean.hall.Plat;
import com.quavizo.lhhgame.data.Genre;
import com.quavizo.lhhgame.data.MainVp;
import com.quavizo.lhhgame.data.page_game.Game;

import rx.Observable;

public interface IGameModel {
    Observable<Game> getGameData(String p);

    Observable<MainVp> getVpData(String p);

    Observable<Genre> getTypeData(String p);

    Observable<Game> getSearchData(String p);

    Observable<Plat> getPlatData(String p);
}
