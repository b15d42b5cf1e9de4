/*
 * Main page source backed by MainService. Each call gets the service from NetManager and returns
 * its Observable.
 */
package com.quavizo.lhhgame.mvp.model.impl;

import com.quavizo.lhhgame.api.service.MainService;
import com.quavizo.lhhgame.data.page_main.Main;
import com.quavizo.lhhgame.mvp.model.IMainModel;
import com.quavizo.lhhlib.net.NetManager;

import rx.Observable;

public class MainModelImpl implements IMainModel
{
    @Override
    public Observable<Main> getMainData(String p)
    {
        MainService mainService = NetManager.getInstance().create(MainService.class);
        // This delegates to MainService.getMainData1 and passes p unchanged.
        return mainService.getMainData1(p);
    }
}
