/*
 * Registration source: it maps a userInfo string to an Observable of Simple.
 */
package com.quavizo.lhhgame.mvp.model;

import com.quavizo.lhhgame.data.reg_login.Simple;

import rx.Observable;

public interface IRegisterModel
{
    Observable<Simple> getRegData(String userInfo);
}
