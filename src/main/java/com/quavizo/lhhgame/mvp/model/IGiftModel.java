/*
 * Gift source: it maps request string p to an Observable of Gift.
 */
package com.quavizo.lhhgame.mvp.model;

import com.quavizo.lhhgame.data.page_gfit.Gift;

import rx.Observable;

public interface IGiftModel {
    Observable<Gift> getGiftData(String p);
}
