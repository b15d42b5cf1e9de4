/*
 * Declares a single Retrofit call that posts the data form field to Lehihi and returns the reply
 * parsed as Gift.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.data.page_gfit.Gift;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GiftService {

    public static final String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Gift> getGiftData(@Field("data") String fastjson);
}
