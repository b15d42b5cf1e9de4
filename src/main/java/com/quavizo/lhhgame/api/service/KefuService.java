/*
 * Declares one Retrofit call returning KefuQQ. It has the same path, field and type as
 * FeedService.getKefuData.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.bean.kefu.KefuQQ;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface KefuService {
    String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<KefuQQ> getKefuData(@Field("data") String fastjson);

}
