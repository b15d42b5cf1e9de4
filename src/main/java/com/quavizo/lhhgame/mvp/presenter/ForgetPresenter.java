/*
 * Drives the password-recovery screen through two server calls. sendCode asks for an SMS
 * verification code for a mobile number. resetPwd submits that code together with the username and
 * the new password. Both build a TreeMap of request fields, add a sign computed from those fields,
 * flatten the map and pass it through Des.encode, then send the result through a FeedService
 * created by NetManager. Each BaseD reply's message is shown as a toast, and a success also calls
 * codeok or ok on the attached ForgetView.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.FeedService;
import com.quavizo.lhhgame.data.BaseD;
import com.quavizo.lhhgame.mvp.view.ForgetView;
import com.quavizo.lhhgame.ui.activity.ForgetPwdActivity;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.net.NetManager;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class ForgetPresenter extends BasePresenter<ForgetView> {

    /**
     * Builds and sends the get_pwd request. username and code are placed as given, but pwd is
     * first URL-encoded as UTF-8, so "a b&c" is sent as "a+b%26c".
     */
    public void resetPwd(final String username, String code, String pwd) {
        // A TreeMap keeps its keys in alphabetical order, so getSignKey and MapToString see the
        // fields in key order rather than the order they were put.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_pwd");
        //短信验证码
        params.put("code", code);
        //用户名
        params.put("username", username);
        //新密码
        try {
            // If encoding throws, the stack trace is printed and the request still goes out with
            // no password field.
            params.put("password", URLEncoder.encode(pwd, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("tgid", UserUtil.getTgid());
        // The sign must be put last, because getSignKey reads the map as it stands and any field
        // added after this call would not be covered by it.
        params.put("sign", AppUtils.getSignKey(params));

        Map<String, String> map = new TreeMap<>();
        // MapToString flattens the sorted fields into one string, which is passed through
        // Des.encode. Only this single value is sent, and it is read back out of the map on the
        // next call.
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        FeedService service = NetManager.getInstance().create(FeedService.class);
        // RxManager subscribes the reply to the callbacks below, which show and hide the
        // activity's loading state and route the BaseD result.
        RxManager.getInstance().doSubscribe(service.resetPwd(map.get("data")),

                new RxSubscriber<BaseD>(false) {
                    // mView is cast to ForgetPwdActivity, so this presenter must be attached to
                    // that activity or the cast throws ClassCastException.
                    @Override
                    protected void _showProgressDlg() {
                        ((ForgetPwdActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((ForgetPwdActivity) mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(BaseD data) {
                        Logger.e(data.toString());
                        // isOK picks the branch. Both branches toast the server's msg, but only
                        // success calls ok on the view.
                        if (data.isOK()) {
                            UIHelper.showToast(data.getMsg());
                            mView.ok();
                        } else {
                            UIHelper.showToast(data.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Errors are only logged, and the view gets no callback.
                        Logger.e("onError");
                    }
                });
    }

    /**
     * Requests an SMS code for mobile through the getVeriCode api, logging the signed fields
     * before sending.
     */
    public void sendCode(final String mobile) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "getVeriCode");
        params.put("mobile", mobile);
        params.put("tgid", UserUtil.getTgid());
        // As in resetPwd, the sign is added after every other field so that all of them are
        // covered.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        FeedService service = NetManager.getInstance().create(FeedService.class);
        RxManager.getInstance().doSubscribe(service.sendCode(map.get("data")),

                new RxSubscriber<BaseD>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((ForgetPwdActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((ForgetPwdActivity) mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(BaseD data) {
                        Logger.e(data.toString());
                        if (data.isOK()) {
                            // On success the toast joins a fixed prefix with the reply's msg, and
                            // codeok then tells the view that the code was sent.
                            UIHelper.showToast("短信验证码已发送至" + data.getMsg());
                            mView.codeok();
                        } else {
                            UIHelper.showToast(data.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                    }
                });
    }
}
