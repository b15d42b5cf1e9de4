/*
 * Implements the game detail source. Each call asks NetManager for a GameInfoService or a
 * GiftService and passes the request string straight through to it.
 */
package com.quavizo.lhhgame.mvp.model.impl;

import com.quavizo.lhhgame.api.service.GameInfoService;
import com.quavizo.lhhgame.api.service.GiftService;
import com.quavizo.lhhgame.data.page_game_detail.GameInfo;
import com.quavizo.lhhgame.data.page_gfit.Gift;
import com.quavizo.lhhgame.mvp.model.IGameDetailModel;
import com.quavizo.lhhlib.net.NetManager;

import rx.Observable;

public class GameDetailModelImpl  implements IGameDetailModel
{

    @Override
    public Observable<GameInfo> getGameInfo(String p) {
        // create is called on every request instead of being held in a field. The Observable comes
        // back untouched, so threading and errors are left to the subscriber.
        GameInfoService gameInfoService = NetManager.getInstance().create(GameInfoService.class);
        return gameInfoService.getGameInfo(p);
    }

    @Override
    public Observable<Gift> getGiftData(String p) {
        GiftService giftService = NetManager.getInstance().create(GiftService.class);
        return giftService.getGiftData(p);
    }
}
