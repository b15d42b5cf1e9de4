/*
 * Callback contract for charging: a Ptb charge success, separate success hooks carrying WeChat and
 * Alipay payloads, and a Ptb ok/error pair.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.alipay.AliPayBean;
import com.quavizo.lhhgame.wechatpay.WechatPayBean;
import com.quavizo.lhhlib.ui.view.IBaseView;

public interface ChargeView extends IBaseView {
    void ptbChargeOk();
    void wechatPayOk(WechatPayBean bean);
    void alipayOk(AliPayBean bean);
    void onPtbOk();
    void onPtbError();
}
