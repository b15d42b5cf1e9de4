/*
 * Scq list source backed by ScqService. Each call gets the service from NetManager and forwards p
 * to it.
 */
package com.quavizo.lhhgame.mvp.model.impl;

import com.quavizo.lhhgame.api.service.ScqService;
import com.quavizo.lhhgame.data.page_scq.ScqData;
import com.quavizo.lhhgame.mvp.model.IScqModel;
import com.quavizo.lhhlib.net.NetManager;

import rx.Observable;

public class ScqModelImpl implements IScqModel {
    @Override
    public Observable<ScqData> getScqList(String p) {
        ScqService scqService = NetManager.getInstance().create(ScqService.class);
        // The Observable is returned as it is, with no scheduling added.
        return scqService.getScqList(p);
    }
}
