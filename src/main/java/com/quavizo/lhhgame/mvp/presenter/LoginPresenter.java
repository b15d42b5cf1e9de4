/*
 * Sends login requests and, on success, saves the session with Hawk. Both methods URL-encode the
 * password, sign and Des-encode the parameters, and send them through LoginModelImpl.getLoginData.
 * A successful response stores the login flag, user name and channel id. It also stores a User
 * holding the name and password under last_login_key and a full User under user_login_key. login
 * drives a LoginActivity's progress UI and notifies the view; autoLogin runs without progress UI
 * and notifies no view.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.data.User;
import com.quavizo.lhhgame.data.reg_login.Simple;
import com.quavizo.lhhgame.data.reg_login.SimpleData;
import com.quavizo.lhhgame.mvp.model.ILoginModel;
import com.quavizo.lhhgame.mvp.model.impl.LoginModelImpl;
import com.quavizo.lhhgame.mvp.view.LoginView;
import com.quavizo.lhhgame.ui.activity.LoginActivity;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.DeviceUtils;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Created in the constructor and used by both login methods.
     */
    private ILoginModel mModel = null;

    public LoginPresenter() {
        mModel = new LoginModelImpl();
    }

    /**
     * Takes its tgid from AppUtils.getTgid, while autoLogin uses UserUtil.getTgid.
     */
    public void login(final String account, final String pwd1) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "login");
        params.put("username", account);
        try {
            // If encoding throws, no password key is sent. The saved last-login User still gets
            // pwd1 as given, not the encoded form.
            params.put("password", URLEncoder.encode(pwd1, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        // The progress callbacks cast mView to LoginActivity, so this method only works when the
        // view is that activity.
        RxManager.getInstance().doSubscribe(mModel.getLoginData(map.get("data")),
                new RxSubscriber<Simple>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((LoginActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((LoginActivity) mView).loadingComplete();
                        // requestOver runs here and again in _onError, so a failed request also
                        // reaches the view.
                        mView.requestOver();
                    }

                    @Override
                    protected void _onNext(Simple simple) {
                        Logger.e(simple.toString());
                        if (simple.isOK()) {
                            Hawk.put("login", true);
                            // Stores the account as typed, whereas autoLogin stores the name
                            // returned by the server.
                            Hawk.put("user_name", account);
                            SimpleData data = simple.getData();
                            Hawk.put("channelid", data.getTgid());
                            //保存上次登录信息
                            User lastLoginUser = new User(data.getUsername(), pwd1);
                            //保存用户登录信息
                            User user = new User(data.getUsername(), data.getToken(), data.getUid(),
                                    data.getMob(), data.getTgid(), data.getPtb());
                            Logger.e(user.toString());
                            user.setLogin(true);
                            // Both users are written before loginOK, so the saved session is
                            // already in place when the view is notified.
                            Hawk.put("last_login_key", lastLoginUser);
                            Hawk.put("user_login_key", user);
                            mView.loginOK();
                        } else {
                            UIHelper.showToast(simple.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                        mView.requestOver();
                    }
                });
    }

    /**
     * Repeats a login with the given name and password plus a device string. It shows no progress
     * UI and calls no view method. A rejected login shows the server's msg as a toast; a failed
     * request is only logged.
     */
    public void autoLogin(String userName, final String pwd) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "login");
        params.put("username", userName);
        params.put("device", DeviceUtils.getDeviceStr());
        try {
            params.put("password", URLEncoder.encode(pwd, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        RxManager.getInstance().doSubscribe(mModel.getLoginData(map.get("data")),
                new RxSubscriber<Simple>(false) {
                    @Override
                    protected void _showProgressDlg() {
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                    }

                    @Override
                    protected void _onNext(Simple simple) {
                        Logger.e(simple.toString());
                        if (simple.isOK()) {
                            Hawk.put("login", true);
                            SimpleData data = simple.getData();
                            Hawk.put("user_name", data.getUsername());
                            Hawk.put("channelid", data.getTgid());
                            //保存上次登录信息
                            User lastLoginUser = new User(data.getUsername(), pwd);
                            //保存用户登录信息
                            User user = new User(data.getUsername(), data.getToken(), data.getUid(),
                                    data.getMob(), data.getTgid(), data.getPtb());
                            user.setLogin(true);
                            Hawk.put("last_login_key", lastLoginUser);
                            Hawk.put("user_login_key", user);
                        } else {
                            UIHelper.showToast(simple.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                    }
                });
    }
}
