/*
 * Declares three Retrofit calls that fetch a game list, ad text and H5 banners. Each posts its
 * request string as the single form field data to Lehihi. Only the declared Observable type
 * decides how each reply is parsed.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.bean.banner.Banner;
import com.quavizo.lhhgame.bean.bt.AdText;
import com.quavizo.lhhgame.data.page_game.Game;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface BtAreaServices {

    /**
     * BASE_URL ends with a slash and Lehihi has none, so a Retrofit instance built on this base
     * resolves each call to index.php/Lehihi.
     */
    public static final String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Game> getGameList(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<AdText> getAdBanner(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Banner> getH5Banner(@Field("data") String fastjson);


}
