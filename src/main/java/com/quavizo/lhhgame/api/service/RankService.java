/*
 * Declares one Retrofit call returning ranking data as Rank, sent as the data form field to
 * Lehihi.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.data.page_rank.Rank;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RankService {
    String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Rank> getRankData(@Field("data") String fastjson);
}
