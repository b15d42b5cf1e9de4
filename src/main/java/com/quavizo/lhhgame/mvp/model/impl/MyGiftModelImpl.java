/*
 * My-gift source backed by GiftGetService. Each call gets the service from NetManager and forwards
 * p to it.
 */
package com.quavizo.lhhgame.mvp.model.impl;

import com.quavizo.lhhgame.api.service.GiftGetService;
import com.quavizo.lhhgame.data.my_gfit.GiftSave;
import com.quavizo.lhhgame.mvp.model.IMyGiftModel;
import com.quavizo.lhhlib.net.NetManager;

import rx.Observable;

public class MyGiftModelImpl implements IMyGiftModel {
    @Override
    public Observable<GiftSave> getGiftList(String p) {
        GiftGetService giftGetService = NetManager.getInstance().create(GiftGetService.class);
        // The Observable is returned as it is, and nothing subscribes to it here.
        return giftGetService.getGiftList(p);
    }
}
