/*
 * Declares one Retrofit call for registration. Its reply parses into Simple, the same type
 * LoginService.getLoginData returns.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.data.reg_login.Simple;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RegisterService {
    String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Simple> getRegData(@Field("data") String fastjson);
}
