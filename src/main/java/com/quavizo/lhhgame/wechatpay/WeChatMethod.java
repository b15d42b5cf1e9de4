package com.quavizo.lhhgame.wechatpay;

import android.app.Activity;

/**
 * 微信支付入口: hands the order on to ZqhyWXpay, which starts the external pay app.
 */
public class WeChatMethod {

    private static final WeChatMethod method = new WeChatMethod();

    public static WeChatMethod getMethod() {
        return method;
    }

    public void startPay(Activity activity, String out_trade_no, String wx_url) {
        ZqhyWXpay.getWxpay(activity).Start(out_trade_no, wx_url);
    }
}
