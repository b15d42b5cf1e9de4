/*
 * Declares three Retrofit calls on the Lehihi path. They fetch an order list, data for continuing
 * a payment, and a list typed PtbList. Each sends the data form field and returns an Observable of
 * its bean.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.bean.order.OrderList;
import com.quavizo.lhhgame.bean.order.PtbList;
import com.quavizo.lhhgame.data.order.ContinuePay;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * All three calls share one path and one field name, so the data string alone tells them apart.
 */
public interface OrderService {
    String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<OrderList> getOrderList(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<ContinuePay> getContinuePayData(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<PtbList> getPtbList(@Field("data") String fastjson);

}
