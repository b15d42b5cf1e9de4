/*
 * Changes the logged-in user's password. On success it saves the new credentials as the last login
 * and logs the user out. The old and new passwords are URL-encoded, signed with the other fields,
 * DES-encoded and sent through FeedService. The loading hooks cast mView to ChangePwdActivity.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.FeedService;
import com.quavizo.lhhgame.data.BaseD;
import com.quavizo.lhhgame.data.User;
import com.quavizo.lhhgame.mvp.view.PwdView;
import com.quavizo.lhhgame.ui.activity.ChangePwdActivity;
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

public class PwdPresenter extends BasePresenter<PwdView> {
    /**
     * npwd1 is the password that is sent and later stored; it is final so the anonymous callback
     * can read it.
     */
    public void changePwd(String oldpwd, final String npwd1, String npwd2) {
        //请求参数 map
        Map<String, String> params = new TreeMap<>();
        params.put("api", "modify_pwd");
        String tgid = UserUtil.getTgid();
        UserUtil.getUser().toString();
        params.put("username", UserUtil.getUser().getUsername());
        params.put("token", UserUtil.getUser().getToken());
        try {
            // Both passwords are URL-encoded as UTF-8 before the sign is computed, so the sign
            // covers the encoded text.
            params.put("oldpassword", URLEncoder.encode(oldpwd, "UTF-8"));
            params.put("password", URLEncoder.encode(npwd1, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("tgid", tgid);
        params.put("sign", AppUtils.getSignKey(params));

        // Only keys are logged, so neither password appears in the log.
        Logger.e("params:" + params.keySet());


        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        FeedService service = NetManager.getInstance().create(FeedService.class);
        RxManager.getInstance().doSubscribe(service.changePwd(map.get("data")),
                new RxSubscriber<BaseD>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((ChangePwdActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((ChangePwdActivity) mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(BaseD baseD) {
                        Logger.e(baseD.toString());
                        if (baseD.isOK()) {
                            //删除sp缓存，重新登陆
                            User user = new User(UserUtil.getLastLoginUser().getUsername(), npwd1);
                            // The saved record pairs the last login's username with the new
                            // password under "last_login_key". It is written before logOut runs,
                            // and mView.ok is called last.
                            Hawk.put("last_login_key", user);
                            UserUtil.logOut();
                            mView.ok();
                        } else {
                            // A failed change leaves the session as it is and only shows the
                            // server message as a toast.
                            UIHelper.showToast(baseD.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Failures are only logged; the view gets no callback.
                        Logger.e("onError");
                    }
                });
    }
}
