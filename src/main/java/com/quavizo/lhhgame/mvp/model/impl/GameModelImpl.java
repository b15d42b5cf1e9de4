/*
 * Implements the game hall source on top of a single GameService type. Every method asks
 * NetManager for the service again and returns that service's Observable without adding mapping,
 * threading or error handling, so callers subscribe and choose schedulers themselves.
 */
package com.quavizo.lhhgame.mvp.model.impl;

import com.quavizo.lhhgame.api.service.GameService;
import com.quavizo.lhhgame.bean.hall.Plat;
import com.quavizo.lhhgame.data.Genre;
import com.quavizo.lhhgame.data.MainVp;
import com.quavizo.lhhgame.data.page_game.Game;
import com.quavizo.lhhgame.mvp.model.IGameModel;
import com.quavizo.lhhlib.net.NetManager;

import rx.Observable;

public class GameModelImpl implements IGameModel {
    @Override
    public Observable<Game> getGameData(String p) {
        GameService gameService = NetManager.getInstance().create(GameService.class);
        return gameService.getGameData(p);
    }

    @Override
    public Observable<MainVp> getVpData(String p) {
        GameService gameService = NetManager.getInstance().create(GameService.class);
        // getVpData maps to GameService.getMainVp and getTypeData maps to getGenreData. The other
        // three methods call the service method of the same name.
        return gameService.getMainVp(p);
    }

    @Override
    public Observable<Genre> getTypeData(String p) {
        GameService gameService = NetManager.getInstance().create(GameService.class);
        return gameService.getGenreData(p);
    }

    @Override
    public Observable<Game> getSearchData(String p) {
        GameService gameService = NetManager.getInstance().create(GameService.class);
        // Search uses the same Game result type as getGameData, but it goes through a separate
        // service call.
        return gameService.getSearchData(p);
    }

    @Override
    public Observable<Plat> getPlatData(String p) {
        GameService gameService = NetManager.getInstance().create(GameService.class);
        // The Plat result arrives through the same pass-through path as the rest.
        return gameService.getPlatData(p);
    }
}
