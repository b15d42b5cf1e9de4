/*
 * Main page source: it maps request string p to an Observable of Main.
 */
package com.quavizo.lhhgame.mvp.model;

import com.quavizo.lhhgame.data.page_main.Main;

import rx.Observable;

public interface IMainModel
{

    Observable<Main> getMainData(String p);
}
