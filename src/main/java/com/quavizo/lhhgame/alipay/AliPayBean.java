/*
 * Carries the two string values of an Alipay charge reply, out_trade_no and pay_str. The static
 * prase method copies them out of a JSONObject. PlatDetailServices declares chargeByAlipay as
 * returning this bean wrapped in BaseData.
 */
package com.quavizo.lhhgame.alipay;

import org.json.JSONObject;

public class AliPayBean {

    private String out_trade_no;
    private String pay_str;

    public static AliPayBean prase(JSONObject jsonObject) {

        AliPayBean aliPayBean = new AliPayBean();

        // A null object gives a bean whose fields both stay null. For a present object, optString
        // returns an empty string for a missing key, so the two cases read differently.
        if (jsonObject != null) {
            aliPayBean.setOut_trade_no(jsonObject.optString("out_trade_no"));
            aliPayBean.setPay_str(jsonObject.optString("pay_str"));
        }

        return aliPayBean;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPay_str() {
        return pay_str;
    }

    public void setPay_str(String pay_str) {
        this.pay_str = pay_str;
    }
}
