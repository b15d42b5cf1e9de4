/*
 * Declares one Retrofit call that posts the data form field to Lehihi and parses the game list
 * reply as Game.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.data.page_game.Game;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PlatService {

    public static final String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Game> getGamelist(@Field("data") String fastjson);
}
