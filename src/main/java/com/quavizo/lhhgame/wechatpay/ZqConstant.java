package com.quavizo.lhhgame.wechatpay;

/**
 * 微信支付常量
 */

public interface ZqConstant {
    // 微信支付 包名
    String packageName = "com.quavizo.safepay";
}
