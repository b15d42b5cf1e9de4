/*
 * Scq list source: it maps request string p to an Observable of ScqData.
 */
package com.quavizo.lhhgame.mvp.model;

import com.quavizo.lhhgame.data.page_scq.ScqData;

import rx.Observable;

public interface IScqModel {
    Observable<ScqData> getScqList(String p);
}
