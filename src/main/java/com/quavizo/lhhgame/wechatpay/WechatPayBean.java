/*
 * Holds payment parameters taken from a JSONObject by prase and read back through plain getters
 * and setters.
 */
package com.quavizo.lhhgame.wechatpay;

import org.json.JSONObject;

/**
 * 微信参数类
 */

public class WechatPayBean {

    private String body; // 商品描述
    private String merchantId; // 商户Id
    private String nonce_str; // 随机字符串
    private String out_trade_no;//商户订单号
    private String sign;
    private String sub_mch_notify_url; // 回调地址
    /**
     * Kept as the raw JSON string; no numeric parsing is done here.
     */
    private String total_fee; // 支付金额
    private String wx_url; //微信地址

    /**
     * Always returns a new bean. A null jsonObject leaves every field null, while for a non-null
     * object optString stores an empty string for any missing key, so callers see null values only
     * in the first case.
     */
    public static WechatPayBean prase(JSONObject jsonObject) {

        WechatPayBean wechatPay = new WechatPayBean();

        if (jsonObject != null) {

            // Keys are read by these exact names, so a renamed server field needs the matching
            // string changed here.
            wechatPay.setBody(jsonObject.optString("body"));
            wechatPay.setMerchantId(jsonObject.optString("merchantId"));
            wechatPay.setNonce_str(jsonObject.optString("nonce_str"));
            wechatPay.setOut_trade_no(jsonObject.optString("out_trade_no"));
            wechatPay.setTotal_fee(jsonObject.optString("total_fee"));
            wechatPay.setSign(jsonObject.optString("sign"));
            wechatPay.setSub_mch_notify_url(jsonObject.optString("sub_mch_notify_url"));
            wechatPay.setWx_url(jsonObject.optString("wx_url"));
        }
        return wechatPay;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSub_mch_notify_url() {
        return sub_mch_notify_url;
    }

    public void setSub_mch_notify_url(String sub_mch_notify_url) {
        this.sub_mch_notify_url = sub_mch_notify_url;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }

    /**
     * Prints all eight fields; unset ones appear as null.
     */
    @Override
    public String toString() {
        return "WechatPay{" +
                "body='" + body + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", nonce_str='" + nonce_str + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", sign='" + sign + '\'' +
                ", sub_mch_notify_url='" + sub_mch_notify_url + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", wx_url='" + wx_url + '\'' +
                '}';
    }

}
