/*
 * Declares one Retrofit call returning server data as Server. H5Service.getServerData uses the
 * same path but parses into H5Server.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.data.page_server.Server;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ServerService {
    public static final String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Server> getServerData(@Field("data") String fastjson);
}
