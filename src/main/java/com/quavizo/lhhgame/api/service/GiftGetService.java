/*
 * Declares two Retrofit calls on the shared Lehihi path. One fetches a gift key as GiftGet and one
 * fetches the saved gift list as GiftSave. Both pass their request as the data form field.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.data.gift_cdkey.GiftGet;
import com.quavizo.lhhgame.data.my_gfit.GiftSave;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GiftGetService {
    public static final String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<GiftGet> getGiftKey(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<GiftSave> getGiftList(@Field("data") String fastjson);

}
