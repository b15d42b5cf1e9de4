/*
 * Server list source: it maps request string p to an Observable of Server.
 */
package com.quavizo.lhhgame.mvp.model;

import com.quavizo.lhhgame.data.page_server.Server;

import rx.Observable;

public interface IServerModel {

    Observable<Server> getServerData(String p);
}
