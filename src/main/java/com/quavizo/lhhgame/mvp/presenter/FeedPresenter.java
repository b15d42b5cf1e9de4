/*
 * Sends a user's feedback, with mobile number, QQ number and text, as a signed and encoded
 * my_jianyi request and reports the result. Success shows a fixed thank-you toast and calls the
 * view's ok(); failure shows the server's message.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.FeedService;
import com.quavizo.lhhgame.data.BaseD;
import com.quavizo.lhhgame.mvp.view.FeedView;
import com.quavizo.lhhgame.ui.activity.FeedBackActivity;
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

public class FeedPresenter extends BasePresenter<FeedView> {

    public void feedBack(String mobile, String qq, String content) {
        Map<String, String> params = new TreeMap<>();

        params.put("api", "my_jianyi");
        params.put("mobile", mobile);
        params.put("qq", qq);
        // username and token come from the stored user, so UserUtil.getUser() must return one.
        params.put("username", UserUtil.getUser().getUsername());
        params.put("token", UserUtil.getUser().getToken());

        try {
            // The content is URL-encoded before signing, so the sign covers the encoded text; for
            // example "a b&c" becomes "a+b%26c".
            params.put("content", URLEncoder.encode(content, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("tgid", UserUtil.getTgid());

        params.put("sign", AppUtils.getSignKey(params));

        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        FeedService service = NetManager.getInstance().create(FeedService.class);

        RxManager.getInstance().doSubscribe(service.sendFeedback(map.get("data")), new RxSubscriber<BaseD>(false) {
            // mView is cast to FeedBackActivity for the loading indicator, so the view must be
            // that activity.
            @Override
            protected void _showProgressDlg() {
                ((FeedBackActivity)mView).loading();
            }

            @Override
            protected void _cancelProgressDlg() {
                ((FeedBackActivity)mView).loadingComplete();
            }

            @Override
            protected void _onNext(BaseD baseD) {
                Logger.e(baseD.toString());
                if (baseD.isOK()) {
                    UIHelper.showToast("反馈成功.谢谢您的意见或建议.我们将以最大的努力帮助您!");
                    mView.ok();
                } else {
                    UIHelper.showToast(baseD.getMsg());
                }
            }

            @Override
            protected void _onError() {
                // A network or parse failure is only logged; ok() is not called and no toast is
                // shown.
                Logger.e("onError");
            }
        });
    }
}
