/*
 * Registration source backed by RegisterService. Each call gets the service from NetManager and
 * forwards userInfo to it.
 */
package com.quavizo.lhhgame.mvp.model.impl;

import com.quavizo.lhhgame.api.service.RegisterService;
import com.quavizo.lhhgame.data.reg_login.Simple;
import com.quavizo.lhhgame.mvp.model.IRegisterModel;
import com.quavizo.lhhlib.net.NetManager;

import rx.Observable;

public class RegisterModelImpl implements IRegisterModel
{

    @Override
    public Observable<Simple> getRegData(String userInfo) {
        RegisterService ser = NetManager.getInstance().create(RegisterService.class);
        // The Observable is returned as it is, and nothing subscribes to it here.
        return ser.getRegData(userInfo);
    }
}
