/*
 * Starts a payment for an order and refreshes the user's platform coin balance. pay maps the
 * caller's payFlag to a server pay_type, signs and encodes the parameters, then picks one of three
 * PlatDetailServices calls by the same flag: coins, WeChat or Alipay, each with its own view
 * callback. UpdateUser fetches the user info, copies only the ptb value into the cached user and
 * saves it. Both methods read username and token from UserUtil.getUser(), so that call must return
 * a user.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.alipay.AliPayBean;
import com.quavizo.lhhgame.api.service.PlatDetailServices;
import com.quavizo.lhhgame.bean.pay.User;
import com.quavizo.lhhgame.data.BaseD;
import com.quavizo.lhhgame.data.BaseData;
import com.quavizo.lhhgame.mvp.view.ChargeView;
import com.quavizo.lhhgame.ui.activity.ChargeActivity;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhgame.wechatpay.WechatPayBean;
import com.quavizo.lhhlib.net.NetManager;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.util.Map;
import java.util.TreeMap;

//充值Presenter
public class ChargePresenter extends BasePresenter<ChargeView> {

    public void pay(int payFlag, String orderid) {
        Map<String, String> params = new TreeMap<>();

        params.put("api", "createPay");
        params.put("username", UserUtil.getUser().getUsername());
        params.put("token", UserUtil.getUser().getToken());
        params.put("orderid", orderid);

        // payFlag picks both pay_type and the service call: 1 sends pay_type 2 to chargeByAlipay,
        // 2 sends pay_type 3 to chargeByWechat, and 3 sends pay_type 1 to charge. Any other value
        // adds no pay_type and sends no request at all.
        if (payFlag == 1) {
            params.put("pay_type", "2");
        } else if (payFlag == 2) {
            params.put("pay_type", "3");
        } else if (payFlag == 3) {
            params.put("pay_type", "1");
        }
        params.put("tgid", AppUtils.getTgid());
        // The sign covers every entry put so far, including pay_type when payFlag is 1, 2 or 3.
        params.put("sign", AppUtils.getSignKey(params));
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        // Flag 3 pays through charge and expects a plain BaseD reply with no payload.
        if (payFlag == 3) {
            PlatDetailServices service = NetManager.getInstance().create(PlatDetailServices.class);

            RxManager.getInstance().doSubscribe(service.charge(map.get("data")), new RxSubscriber<BaseD>(false) {
                // Each of the three branches casts mView to ChargeActivity for the loading
                // indicator, so the view must be that activity.
                @Override
                protected void _showProgressDlg() {
                    ((ChargeActivity) mView).loading();
                }

                @Override
                protected void _cancelProgressDlg() {
                    ((ChargeActivity) mView).loadingComplete();
                }

                @Override
                protected void _onNext(BaseD baseD) {
                    Logger.e(baseD.toString());
                    // An OK reply only calls ptbChargeOk; the coin balance is not refreshed here,
                    // which is the job of UpdateUser.
                    if (baseD.isOK()) {//如果返回ok,则读取相关数据
                        if (payFlag == 3) {
                            mView.ptbChargeOk();
                        }
                    } else {
                        UIHelper.showToast(baseD.getMsg());

                    }
                }

                @Override
                protected void _onError() {
                    Logger.e("onError");
                }
            });

        } else if (payFlag == 2) {
            PlatDetailServices service = NetManager.getInstance().create(PlatDetailServices.class);

            RxManager.getInstance().doSubscribe(service.chargeByWechat(map.get("data")), new RxSubscriber<BaseData<WechatPayBean>>(false) {
                @Override
                protected void _showProgressDlg() {
                    ((ChargeActivity) mView).loading();
                }

                @Override
                protected void _cancelProgressDlg() {
                    ((ChargeActivity) mView).loadingComplete();
                }

                @Override
                protected void _onNext(BaseData<WechatPayBean> baseData) {
                    Logger.e(baseData.toString());
                    if (baseData.isOK()) {//如果返回ok,则读取相关数据
                        // The WechatPayBean from the reply goes to the view unchanged; this
                        // presenter does not start the payment itself.
                        mView.wechatPayOk(baseData.getData());
                    } else {
                        UIHelper.showToast(baseData.getMsg());
                    }
                }

                @Override
                protected void _onError() {
                    Logger.e("onError");
                }
            });
        } else if (payFlag == 1) {

            PlatDetailServices service = NetManager.getInstance().create(PlatDetailServices.class);
            RxManager.getInstance().doSubscribe(service.chargeByAlipay(map.get("data")), new RxSubscriber<BaseData<AliPayBean>>(false) {
                @Override
                protected void _showProgressDlg() {
                    ((ChargeActivity) mView).loading();
                }

                @Override
                protected void _cancelProgressDlg() {
                    ((ChargeActivity) mView).loadingComplete();
                }

                @Override
                protected void _onNext(BaseData<AliPayBean> baseData) {
                    Logger.e(baseData.toString());
                    if (baseData.isOK()) {//如果返回ok,则读取相关数据
                        // As with WeChat, the AliPayBean is passed to the view as is.
                        mView.alipayOk(baseData.getData());
                    } else {
                        UIHelper.showToast(baseData.getMsg());

                    }
                }

                @Override
                protected void _onError() {
                    Logger.e("onError");
                }
            });
        }
    }

    //更新P币数量的逻辑
    public void UpdateUser() {
        // Refreshes only the coin count: the request asks for getuserinfo with the stored username
        // and token.
        Map<String, String> params = new TreeMap<>();

        params.put("api", "getuserinfo");
        params.put("username", UserUtil.getUser().getUsername());
        params.put("token", UserUtil.getUser().getToken());
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));

        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        PlatDetailServices service = NetManager.getInstance().create(PlatDetailServices.class);
        RxManager.getInstance().doSubscribe(service.getUser(map.get("data")), new RxSubscriber<User>(false) {
            @Override
            protected void _showProgressDlg() {
                ((ChargeActivity) mView).loading();
            }

            @Override
            protected void _cancelProgressDlg() {
                ((ChargeActivity) mView).loadingComplete();
            }

            @Override
            protected void _onNext(User reply) {
                Logger.e(reply.toString());
                // Success is judged here by comparing getState() with "ok" rather than by isOK().
                if (reply.getState().equals("ok")) {
                    //获取缓存里面的user信息
                    com.quavizo.lhhgame.data.User user = UserUtil.getUser();
                    //把p币数量设置进去
                    user.setPtb(reply.getData().getPtb());
                    //保存在缓存里面
                    UserUtil.saveUser(user);
                    //刷新界面
                    mView.onPtbOk();
                } else {
                    // On failure the server message is shown and onPtbError lets the view react;
                    // the cached user stays unchanged.
                    UIHelper.showToast(reply.getMsg());
                    mView.onPtbError();
                }
            }

            @Override
            protected void _onError() {
                // A network or parse error is only logged, and neither onPtbOk nor onPtbError is
                // called.
                Logger.e("onError");
            }
        });


    }

}
