/*
 * Builds signed, DES-encoded requests for registration, the version check, share settings, SMS
 * verification codes and the splash ad, and runs each through RxManager. Every method fills a
 * TreeMap of parameters, adds a sign computed from them, and turns the map into one encoded "data"
 * string that is the only argument of the service call. Replies are either written to Hawk storage
 * or passed to a view. register and sendCode cast mView to RegisterActivity to show and hide
 * loading, so they need that activity as the attached view; updata takes its MainActivity as an
 * argument instead.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.FeedService;
import com.quavizo.lhhgame.api.service.MainService;
import com.quavizo.lhhgame.bean.splash.SplashAd;
import com.quavizo.lhhgame.data.BaseD;
import com.quavizo.lhhgame.data.BaseData;
import com.quavizo.lhhgame.data.Update;
import com.quavizo.lhhgame.data.User;
import com.quavizo.lhhgame.data.reg_login.Simple;
import com.quavizo.lhhgame.data.reg_login.SimpleData;
import com.quavizo.lhhgame.mvp.model.IRegisterModel;
import com.quavizo.lhhgame.mvp.model.impl.RegisterModelImpl;
import com.quavizo.lhhgame.mvp.view.RegisterView;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.RegisterActivity;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.net.NetManager;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.share.Share;
import com.quavizo.lhhlib.utils.DeviceUtils;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * Only register goes through this model; the other requests create their service interface
     * from NetManager on each call.
     */
    private IRegisterModel mModel = null;

    public RegisterPresenter() {
        mModel = new RegisterModelImpl();
    }

    /**
     * Precondition: the attached view must be a RegisterActivity, because the progress callbacks
     * cast mView to it. On success the new user is saved to Hawk before the view hears about it.
     */
    public void register(final String account, final String pwd1, String code) {
        // TreeMap returns keys in ascending order, so the map passed to getSignKey and MapToString
        // has the same order however the puts are arranged.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "register");
        params.put("username", account);
        params.put("code", code);//验证码
        params.put("device", DeviceUtils.getDeviceStr());//设备标示
        try {
            // Both password keys carry the same URL-encoded value. Every Java platform must
            // support UTF-8, so the catch should never run; if it did, both keys would be missing
            // from the signed map.
            params.put("password", URLEncoder.encode(pwd1, "UTF-8"));
            params.put("password1", URLEncoder.encode(pwd1, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        params.put("tgid", AppUtils.getChannelFromApk(""));
        // The sign is computed while the map has no "sign" key, so it covers every other
        // parameter. Any parameter added after this line would not be included in it.
        params.put("sign", AppUtils.getSignKey(params));
        // only the keys are logged so the password stays out of the log
        Logger.e("params:" + params.keySet());
        // This one-entry map only holds the encoded string until the next statement reads it back.
        // The service receives the string itself.
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        RxManager.getInstance().doSubscribe(mModel.getRegData(map.get("data")),
                new RxSubscriber<Simple>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((RegisterActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((RegisterActivity) mView).loadingComplete();
                        // The view is told the request is over when the progress dialog closes, as
                        // well as in _onError.
                        mView.requestOver();
                    }

                    @Override
                    protected void _onNext(Simple simple) {
                        Logger.e(simple.toString());
                        if (simple.isOK()) {
                            SimpleData data = simple.getData();
                            // The username and channel id are stored as separate Hawk entries,
                            // apart from the User objects below.
                            Hawk.put("user_name", data.getUsername());
                            Hawk.put("channelid", data.getTgid());

                            // user1 keeps the raw password as typed, not the URL-encoded form that
                            // was sent, under the last-login key. user holds the server's token,
                            // uid, mobile and tgid, is marked as logged in, and is stored under
                            // the current-login key.
                            User user1 = new User(data.getUsername(), pwd1);
                            User user = new User(data.getUsername(), data.getToken(), data.getUid(), data.getMob(), data.getTgid(), "0.00");
                            user.setLogin(true);
                            Hawk.put("last_login_key", user1);
                            Hawk.put("user_login_key", user);

                            // Called only after the Hawk writes, so a view that reads those keys
                            // will see the new account.
                            mView.registOK();
                        } else {
                            UIHelper.showToast(simple.getMsg());

                        }
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                        mView.requestOver();
                    }
                }
        );
    }

    /**
     * The activity comes in as an argument rather than through mView. A null view is allowed: each
     * callback checks for it, so the request still runs and only the toast can appear.
     */
    public void updata(final MainActivity view) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "getversion");
        params.put("type", "1");
        params.put("tgid", AppUtils.getChannelFromApk(""));
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        MainService service = NetManager.getInstance().create(MainService.class);
        RxManager.getInstance().doSubscribe(service.getupdataData(map.get("data")),
                new RxSubscriber<Update>(false) {
                    @Override
                    protected void _showProgressDlg() {
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                    }

                    @Override
                    protected void _onNext(Update update) {
                        Logger.e(update.toString());
                        // A reply counts as success only when its state is exactly "ok". Otherwise
                        // the server message is shown and the activity gets versionErr, which is
                        // also what it gets on a network error.
                        if (update.getState().equals("ok")) {
                            if (view != null) {
                                view.versionOK(update.getData());
                            }
                        } else {
                            UIHelper.showToast(update.getMsg());
                            if (view != null) {
                                view.versionErr();
                            }
                        }

                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                        if (view != null) {
                            view.versionErr();
                        }
                    }
                }
        );
    }

    //sharekey
    public void share() {
        // No view is involved. A successful reply replaces the Share object stored under
        // "sharekey", a failed reply only shows its message, and a network error leaves the stored
        // value unchanged.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "sharejson");
        params.put("type", "1");
        params.put("tgid", AppUtils.getChannelFromApk(""));
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        MainService service = NetManager.getInstance().create(MainService.class);
        RxManager.getInstance().doSubscribe(service.getshareData(map.get("data")),
                new RxSubscriber<BaseData<Share>>(false) {
                    @Override
                    protected void _showProgressDlg() {
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                    }

                    @Override
                    protected void _onNext(BaseData<Share> baseData) {
                        Logger.e(baseData.toString());
                        if (baseData.getState().equals("ok")) {

                            Share data = baseData.getData();
                            Hawk.put("sharekey", data);
                        } else {
                            UIHelper.showToast(baseData.getMsg());
                        }

                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                    }
                }
        );
    }

    /**
     * Unlike register and updata, tgid comes from UserUtil.getTgid. The loading casts need a
     * RegisterActivity view.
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
                        ((RegisterActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((RegisterActivity) mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(BaseD baseD) {
                        Logger.e(baseD.toString());
                        if (baseD.isOK()) {
                            // The toast reads "SMS verification code sent to" followed by the
                            // server's msg field, and codeok lets the view react. On failure or
                            // error the view is not called.
                            UIHelper.showToast("短信验证码已发送至" + baseD.getMsg());
                            mView.codeok();
                        } else {
                            UIHelper.showToast(baseD.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                    }
                }
        );
    }

    /**
     * 闪屏
     */
    public void splashAd() {
        // An "ok" reply with data replaces the stored splash ad. An "ok" reply with no data, or
        // any other state, deletes both splash keys, so no earlier ad stays stored. A network
        // error only logs, so whatever was stored before is kept.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "shanping");
        params.put("client_type", "1");
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        FeedService service = NetManager.getInstance().create(FeedService.class);
        RxManager.getInstance().doSubscribe(service.getSplashAd(map.get("data")),
                new RxSubscriber<SplashAd>(false) {
                    @Override
                    protected void _showProgressDlg() {
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                    }

                    @Override
                    protected void _onNext(SplashAd splashAd) {
                        Logger.e(splashAd.toString());

                        if (splashAd.getState().equals("ok")) {

                            SplashAd.SplashBean data = splashAd.getData();
                            if (data == null) {
                                // The "_now" key is deleted here but never written in this class.
                                Hawk.delete("hawk_splash_ad_key");
                                Hawk.delete("hawk_splash_ad_key_now");
                            } else {
                                Hawk.put("hawk_splash_ad_key", data);
                            }

                        } else {
                            Hawk.delete("hawk_splash_ad_key");
                            Hawk.delete("hawk_splash_ad_key_now");
                            UIHelper.showToast(splashAd.getMsg());
                        }

                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                    }
                }
        );
    }
}
