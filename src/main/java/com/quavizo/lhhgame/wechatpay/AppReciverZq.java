/*
 * Logs a payment result's order number, return code and message when the broadcast arrives. It
 * then shows a toast: a fixed success text when the code is "SUCCESS", otherwise the returned
 * message.
 */
package com.quavizo.lhhgame.wechatpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

/**
 * 微信支付返回参数
 */

public class AppReciverZq extends BroadcastReceiver {
    private static final String TAG = "WECHAT_PAY";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG,"AppReciver Action Name :"+intent.getAction());

        String out_trade_no = intent.getStringExtra("out_trade_no");
        String return_code  = intent.getStringExtra("return_code");
        String return_msg   = intent.getStringExtra("return_msg");


        Log.e(TAG,"out_trade_no:"+out_trade_no +"\n"+
                "return_code:"+ return_code+"\n"+
                "return_msg:"+return_msg+"\n"
        );

        // Calling equals on the constant means a missing return_code does not throw; it takes the
        // failure branch instead.
        if("SUCCESS".equals(return_code)){
            Toast.makeText(context,"支付成功",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(context,return_msg,Toast.LENGTH_SHORT).show();
        }
    }
}
