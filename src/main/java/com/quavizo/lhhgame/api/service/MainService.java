/*
 * Declares four Retrofit calls on the Lehihi path, each passing the data form field. The update
 * and older main-page calls name bare reply types, Update and Main. The share and newer main-page
 * calls wrap their payload in the generic BaseData, as Share and MainData. Callers of those two
 * must unwrap BaseData to reach the payload.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.data.BaseData;
import com.quavizo.lhhgame.data.Update;
import com.quavizo.lhhgame.data.page_main.Main;
import com.quavizo.lhhgame.data.page_main.MainData;
import com.quavizo.lhhlib.share.Share;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MainService {

    /**
     * Every call resolves to this base plus Lehihi when a Retrofit instance is built on BASE_URL.
     */
    String BASE_URL = "http://api.gamehub.example/index.php/";

    //软件版本升级
    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Update> getupdataData(@Field("data") String fastjson);

    //分享
    @FormUrlEncoded
    @POST("Lehihi")
    Observable<BaseData<Share>> getshareData(@Field("data") String fastjson);

    //主界面新数据
    @FormUrlEncoded
    @POST("Lehihi")
    Observable<BaseData<MainData>> getMainData(@Field("data") String fastjson);

    //主界面数据
    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Main> getMainData1(@Field("data") String fastjson);


}
