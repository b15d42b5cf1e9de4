/*
 * Declares three Retrofit calls on the Lehihi path, each passing the data form field. A list fetch
 * returns ScqData, a single fetch returns BaseD, and a bind returns ScqBind.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.data.BaseD;
import com.quavizo.lhhgame.data.page_scq.ScqData;
import com.quavizo.lhhgame.data.scq.ScqBind;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ScqService {

    public static final String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<ScqData> getScqList(@Field("data") String fastjson);

    /**
     * getScq parses into the generic BaseD rather than a dedicated type, unlike its two
     * neighbours.
     */
    @FormUrlEncoded
    @POST("Lehihi")
    Observable<BaseD> getScq(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<ScqBind> scqBind(@Field("data") String fastjson);

}
