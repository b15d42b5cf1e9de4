/*
 * Server list source backed by ServerService. Each call gets the service from NetManager and
 * forwards p to it.
 */
package com.quavizo.lhhgame.mvp.model.impl;

import com.quavizo.lhhgame.api.service.ServerService;
import com.quavizo.lhhgame.data.page_server.Server;
import com.quavizo.lhhgame.mvp.model.IServerModel;
import com.quavizo.lhhlib.net.NetManager;

import rx.Observable;

public class ServerModelImpl implements IServerModel {
    @Override
    public Observable<Server> getServerData(String p) {
        ServerService serverService = NetManager.getInstance().create(ServerService.class);
        // The Observable is returned as it is, and nothing subscribes to it here.
        return serverService.getServerData(p);
    }
}
