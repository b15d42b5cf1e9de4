/*
 * My-gift source: it maps request string p to an Observable of GiftSave.
 */
package com.quavizo.lhhgame.mvp.model;

import com.quavizo.lhhgame.data.my_gfit.GiftSave;

import rx.Observable;

public interface IMyGiftModel {
    Observable<GiftSave> getGiftList(String p);
}
