/*
 * Binds a phone number to the logged-in account in two steps. First sendCode asks the server to
 * send a verification code, then bind submits the number with that code. Both methods sign and
 * Des-encode their parameters and call a FeedService created from NetManager. bind reads the saved
 * user's name and token from UserUtil, so a user must be logged in. On success bind writes the new
 * number back into that saved user. The progress callbacks of both methods cast mView to
 * BindMobileActivity.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.FeedService;
import com.quavizo.lhhgame.data.BaseD;
import com.quavizo.lhhgame.data.User;
import com.quavizo.lhhgame.mvp.view.MobileView;
import com.quavizo.lhhgame.ui.activity.BindMobileActivity;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.net.NetManager;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.util.Map;
import java.util.TreeMap;

public class MobilePresenter extends BasePresenter<MobileView> {

    public void bind(final String mobile, String code) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "user_bound_mobile");
        params.put("code", code);
        params.put("mobile", mobile);
        // A null from UserUtil.getUser() would throw NullPointerException here, before any request
        // is made.
        params.put("username", UserUtil.getUser().getUsername());
        params.put("token", UserUtil.getUser().getToken());
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        // 参数中含登录令牌，只记录键名
        Logger.e("params:" + params.keySet());
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        FeedService service = NetManager.getInstance().create(FeedService.class);
        RxManager.getInstance().doSubscribe(service.sendMobile(map.get("data")),
                new RxSubscriber<BaseD>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((BindMobileActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((BindMobileActivity) mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(BaseD baseD) {
                        Logger.e(baseD.toString());
                        // On success the number is set on the saved user and persisted before the
                        // view's ok callback runs. A non-OK response shows nothing and calls no
                        // view method.
                        if (baseD.isOK()) {
                            User user = UserUtil.getUser();
                            user.setMob(mobile);
                            UserUtil.saveUser(user);
                            UIHelper.showToast(baseD.getMsg());
                            mView.ok();
                        }
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                    }
                });
    }

    /**
     * Sends only the mobile number and tgid; it needs no logged-in user.
     */
    public void sendCode(String mobile) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "getVeriCode");
        params.put("mobile", mobile);
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        FeedService service = NetManager.getInstance().create(FeedService.class);
        RxManager.getInstance().doSubscribe(service.sendCode(map.get("data")),
                new RxSubscriber<BaseD>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((BindMobileActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((BindMobileActivity) mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(BaseD baseD) {
                        Logger.e(baseD.toString());
                        if (baseD.isOK()) {
                            // The toast shows the fixed sent-to text followed by the server's msg,
                            // so msg is presented as the destination.
                            UIHelper.showToast("短信验证码已发送至" + baseD.getMsg());
                            mView.codeok();
                        } else {
                            UIHelper.showToast(baseD.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        // A failure is only logged, and codeok is not called, so the view is not
                        // told a code was sent.
                        Logger.e("onError");
                    }
                });
    }
}
