/*
 * Declares ten Retrofit calls used around a platform game, all posted as the data form field to
 * Lehihi. They cover game info, activities, gift data, rebates, a check typed CheckSc, user
 * lookup, order creation, and three charge paths. Most replies parse into bare bean types. The
 * Alipay and WeChat charges return BaseData wrappers, so their payload sits one level deeper.
 */
package com.quavizo.lhhgame.api.service;

import com.quavizo.lhhgame.alipay.AliPayBean;
import com.quavizo.lhhgame.bean.active.InfoActive;
import com.quavizo.lhhgame.bean.order.Rebate;
import com.quavizo.lhhgame.bean.pay.CheckSc;
import com.quavizo.lhhgame.bean.pay.CreateOrder;
import com.quavizo.lhhgame.bean.pay.User;
import com.quavizo.lhhgame.data.BaseD;
import com.quavizo.lhhgame.data.BaseData;
import com.quavizo.lhhgame.data.page_game_detail.GameInfo;
import com.quavizo.lhhgame.data.page_gfit.Gift;
import com.quavizo.lhhgame.wechatpay.WechatPayBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PlatDetailServices {
    public static final String BASE_URL = "http://api.gamehub.example/index.php/";

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<GameInfo> getGameInfo(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<InfoActive> getActiveList(@Field("data") String fastjson);

    /**
     * The generic charge call parses into BaseD, the shared reply type used by FeedService for its
     * plain calls.
     */
    @FormUrlEncoded
    @POST("Lehihi")
    Observable<BaseD> charge(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Rebate> getRebate(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<CheckSc> isXuPay(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<Gift> getGiftData(@Field("data") String fastjson);

    @FormUrlEncoded
    @POST("Lehihi")
    Observable<User> getUser(@Field("data") String fastjson);

    /**
     * createOrder returns CreateOrder, a separate type from the BaseData-wrapped replies of the
     * two charge calls below.
     */
    @FormUrlEncoded
    @POST("Lehihi")
    Observable<CreateOrder> createOrder(@Field("data") String fastjson);

    /**
     * The wrapped AliPayBean carries out_trade_no and pay_str. AliPayBean.prase leaves both null
     * when handed a null object.
     */
    @FormUrlEncoded
    @POST("Lehihi")
    Observable<BaseData<AliPayBean>> chargeByAlipay(@Field("data") String fastjson);

    /**
     * Mirrors chargeByAlipay on the same path and field, but the wrapped payload is WechatPayBean.
     */
    @FormUrlEncoded
    @POST("Lehihi")
    Observable<BaseData<WechatPayBean>> chargeByWechat(@Field("data") String fastjson);
}
