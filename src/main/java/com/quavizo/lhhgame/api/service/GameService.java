/*
 * Declares five Retrofit calls for main pager data, game lists, platform data, genres and search.
 * Each posts a single data form field to the same Lehihi path. The reply type of each Observable
 * picks the bean that Retrofit's converter fills.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.bean.hall.Plat;
import com.quavizo.lhhgame.data.Genre;
import com.quavizo.lhhgame.data.MainVp;
import com.quavizo.lhhgame.data.page_game.Game;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GameService {

    public static final String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<MainVp> getMainVp(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Game> getGameData(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Plat> getPlatData(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Genre> getGenreData(@Field("data") String fastjson);

    /**
     * Search results parse into Game, the same type as getGameData. Code that renders one list can
     * take the other.
     */
    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Game> getSearchData(@Field("data") String fastjson);
}
