/*
 * Gift source backed by GiftService. Each call gets the service from NetManager and returns its
 * Observable for p.
 */
package com.quavizo.lhhgame.mvp.model.impl;

import com.quavizo.lhhgame.api.service.GiftService;
import com.quavizo.lhhgame.data.page_gfit.Gift;
import com.quavizo.lhhgame.mvp.model.IGiftModel;
import com.quavizo.lhhlib.net.NetManager;

import rx.Observable;

public class GiftModelImpl implements IGiftModel {
    @Override
    public Observable<Gift> getGiftData(String p) {
        // The service is requested on every call rather than cached in a field. No scheduling is
        // added here.
        GiftService giftService = NetManager.getInstance().create(GiftService.class);
        return giftService.getGiftData(p);
    }
}
