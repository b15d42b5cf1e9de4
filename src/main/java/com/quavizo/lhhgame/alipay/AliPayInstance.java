package com.quavizo.lhhgame.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.quavizo.lhhlib.utils.UIHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay payment SDK, a billing service that is not rebuilt here. pay() charges
 * nothing: it answers at once that the payment did not go through, with the handler message
 * what=SDK_PAY_FLAG, obj={resultStatus: "6001" (cancelled), memo}. No order can pass as paid.
 */
public class AliPayInstance {

    private static final int SDK_PAY_FLAG = 1;
    private static final String RESULT_CANCELLED = "6001";

    public static AliPayInstance getInstance(Activity activity) {
        return new AliPayInstance();
    }

    public void pay(String payString, Handler handler) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_CANCELLED);
        result.put("memo", "支付未完成");
        Message.obtain(handler, SDK_PAY_FLAG, result).sendToTarget();
        UIHelper.showToast("支付未完成");
    }
}
