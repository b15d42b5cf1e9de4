/*
 * Opens a payment activity in another package and passes its result back into this app. getWxpay
 * binds an instance to an Activity. Start sends the order number and payment link out, and
 * handlerMsg forwards the returned order number, code and message to an activity in this app's own
 * package.
 */
package com.quavizo.lhhgame.wechatpay;

import android.app.Activity;
import android.content.Intent;

/**
 * 微信支付工具类
 */

public class ZqhyWXpay {

    /**
     * Same value as ZqConstant.packageName but declared separately, so the two must be changed
     * together.
     */
    public final static String pakeageName = "com.quavizo.safepay"; // 微信支付 包名

    private  static ZqhyWXpay mWXpay;

    private Activity mContext;

    private ZqhyWXpay(Activity context){
        this.mContext = context;
    }

    public static  ZqhyWXpay getWxpay(Activity context){
        // Each call builds a new instance and overwrites the static field, so the field holds only
        // the latest Activity.
        mWXpay = new ZqhyWXpay(context);
        return mWXpay;
    }

    public void  Start(String out_trade_no,String wx_url){
        // 1. 启动微信支付
        Intent intent = new Intent();
        // startActivity throws ActivityNotFoundException if that package or activity is not
        // installed.
        intent.setClassName(pakeageName,pakeageName+".wechatpay.PayActivity");
        intent.putExtra("package",mContext.getPackageName()); // 商户包名
        intent.putExtra("wx_url",wx_url); // 支付链接
        intent.putExtra("out_trade_no",out_trade_no); // 订单号
        intent.putExtra("orientation",mContext.getResources().getConfiguration().orientation);
        mContext.startActivity(intent);
    }

    public  void  handlerMsg(Intent intent) {
        String out_trade_no = intent.getStringExtra("out_trade_no"); // 平台订单
        String return_code = intent.getStringExtra("return_code");
        String return_msg = intent.getStringExtra("return_msg");

        // 2. 支付回跳
        Intent mIntent = new Intent();
        // The class name is built from this app's package, so package a.b resolves to
        // a.b.wxpay.paytendWXEntryActivity, and that activity must exist there.
        String activity = mContext.getPackageName() +".wxpay"+ ".paytendWXEntryActivity";
        mIntent.setClassName(mContext, activity);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("out_trade_no", out_trade_no);
        mIntent.putExtra("return_code", return_code);
        mIntent.putExtra("return_msg", return_msg);
        mContext.startActivity(mIntent);
    }
}
