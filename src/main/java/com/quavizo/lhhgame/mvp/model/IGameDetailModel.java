/*
 * Game detail source: it maps a request string to Observables of GameInfo and Gift.
 */
package com.quavizo.lhhgame.mvp.model;

import com.quavizo.lhhgame.data.page_game_detail.GameInfo;
import com.quavizo.lhhgame.data.page_gfit.Gift;

import rx.Observable;

public interface IGameDetailModel
{
    Observable<GameInfo> getGameInfo(String p);

    Observable<Gift> getGiftData(String p);
}
