/*
 * Declares five Retrofit calls for H5 games: game lists, search, game info, servers and banners.
 * Each posts one data form field to Lehihi. Some share reply types with other service interfaces,
 * so one parsed bean can serve both paths.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.bean.banner.Banner;
import com.quavizo.lhhgame.data.H5Game;
import com.quavizo.lhhgame.data.H5Info;
import com.quavizo.lhhgame.data.H5Server;
import com.quavizo.lhhgame.data.page_game.Game;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface H5Service {

    public static final String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<H5Game> getGameData(@Field("data") String fastjson);

    /**
     * Parses into Game, the same type used by GameService.getSearchData.
     */
    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Game> getSearchData(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<H5Info> getH5GameInfo(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<H5Server> getServerData(@Field("data") String fastjson);

    /**
     * Declared exactly like BtAreaServices.getH5Banner, with the same path, field and Banner reply
     * type.
     */
    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Banner> getH5Banner(@Field("data") String fastjson);
}
