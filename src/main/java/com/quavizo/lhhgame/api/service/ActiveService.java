/*
 * Declares two Retrofit calls that both POST one form field named data to the relative path
 * Lehihi. Each answer arrives as an RxJava Observable of a different bean type, so the data string
 * is all that tells the calls apart.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.bean.TcNews;
import com.quavizo.lhhgame.bean.active.Active;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ActiveService {
    String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Active> getActiveNews(@Field("data") String fastjson);


    @FormUrlEncoded
    @POST("Lehihi")
    Observable<TcNews> getMainDlgNews(@Field("data") String data);

}
