/*
 * Login source backed by LoginService. Each call gets the service from NetManager and forwards
 * userInfo to it.
 */
package com.quavizo.lhhgame.mvp.model.impl;

import com.quavizo.lhhgame.api.service.LoginService;
import com.quavizo.lhhgame.data.reg_login.Simple;
import com.quavizo.lhhgame.mvp.model.ILoginModel;
import com.quavizo.lhhlib.net.NetManager;

import rx.Observable;

public class LoginModelImpl implements ILoginModel
{
    @Override
    public Observable<Simple> getLoginData(String userInfo) {
        LoginService loginService = NetManager.getInstance().create(LoginService.class);
        // The Observable is returned as it is, and nothing subscribes to it here.
        return loginService.getLoginData(userInfo);
    }
}
