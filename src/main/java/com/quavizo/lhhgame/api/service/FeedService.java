/*
 * Groups seven Retrofit calls, each sending one form field named data to the shared Lehihi path.
 * They cover the splash ad, feedback, service contact data, sending a code, sending a mobile
 * number, and resetting or changing a password. Each call returns an RxJava Observable of its
 * parsed reply.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.bean.kefu.KefuQQ;
import com.quavizo.lhhgame.bean.splash.SplashAd;
import com.quavizo.lhhgame.data.BaseD;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FeedService {
    String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<SplashAd> getSplashAd(@Field("data") String fastjson);

    /**
     * sendFeedback, sendCode, sendMobile, resetPwd and changePwd all parse into BaseD. A caller
     * reads every one of these replies through the same type.
     */
    @FormUrlEncoded
    @POST("Lehihi")
    Observable<BaseD> sendFeedback(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<KefuQQ> getKefuData(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<BaseD> sendCode(@Field("data") String fastjson);


    @FormUrlEncoded
    @POST("Lehihi")
    Observable<BaseD> sendMobile(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<BaseD> resetPwd(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<BaseD> changePwd(@Field("data") String fastjson);

}
