/*
 * Declares two Retrofit calls on the Lehihi path. A login returns Simple and a user-info request
 * returns UserInfo. Both send the request as the data form field.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.data.reg_login.Simple;
import com.quavizo.lhhgame.data.userinfo.UserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {
    String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Simple> getLoginData(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<UserInfo> getUserInfo(@Field("data") String fastjson);
}
