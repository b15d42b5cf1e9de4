/*
 * Builds signed, encoded requests for a news item and for the home pop-up notice, and routes the
 * replies. Each method collects parameters in a TreeMap, adds a sign computed from them, passes
 * the joined string through Des.encode and sends only that value through an ActiveService from
 * NetManager. News details go back to the view, while the pop-up notice is only written to Hawk
 * storage.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.ActiveService;
import com.orhanobut.hawk.Hawk;
import com.quavizo.lhhgame.bean.TcNews;
import com.quavizo.lhhgame.bean.active.Active;
import com.quavizo.lhhgame.constant.Constant;
import com.quavizo.lhhgame.mvp.view.ActiveView;
import com.quavizo.lhhgame.ui.activity.ActiveActivity;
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

public class ActivePresenter extends BasePresenter<ActiveView> {

    public void getNewsInfo(String newsId) {
        // TreeMap keeps its keys sorted, so the order here is api, id, tgid, and after sign is
        // added it becomes api, id, sign, tgid.
        Map<String, String> params = new TreeMap<>();

        params.put("api", "newsinfo");
        params.put("id", newsId);
        params.put("tgid", UserUtil.getTgid());

        // The sign is computed before it is put into the map, so it covers only the three entries
        // above; a parameter added after this line would not be signed.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        // The wrapper map holds a single data entry, and only its value is passed to the service.
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        ActiveService service = NetManager.getInstance().create(ActiveService.class);

        RxManager.getInstance().doSubscribe(service.getActiveNews(map.get("data")), new RxSubscriber<Active>(false) {

            // mView is cast to ActiveActivity, so this presenter works only when its view is that
            // activity; any other ActiveView would throw ClassCastException here.
            @Override
            protected void _showProgressDlg() {
                ((ActiveActivity) mView).loading();
            }

            @Override
            protected void _cancelProgressDlg() {
                ((ActiveActivity) mView).loadingComplete();
            }

            @Override
            protected void _onNext(Active active) {
                Logger.e(active.toString());

                // A reply that is not OK shows the server's message as a toast and never reaches
                // the view.
                if (active.isOK()) {
                    mView.activeOk(active.getData());
                } else {
                    UIHelper.showToast(active.getMsg());
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }

    //tcnews 首页弹窗公告, MainActivity shows it once per id
    public void getMainDlgNews() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "tcnews");
        // This takes the tgid from AppUtils, while getNewsInfo takes it from UserUtil.
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        ActiveService service = NetManager.getInstance().create(ActiveService.class);
        RxManager.getInstance().doSubscribe(service.getMainDlgNews(map.get("data")), new RxSubscriber<TcNews>(false) {
            // Both progress hooks are empty, so this request runs without any loading indicator.
            @Override
            protected void _showProgressDlg() {
            }

            @Override
            protected void _cancelProgressDlg() {
            }

            @Override
            protected void _onNext(TcNews news) {
                if (news.isOK()) {
                    // Only an OK reply overwrites the stored notice under Constant.TCNEWS; a
                    // failed reply leaves any earlier value in place and the view is not told.
                    Hawk.put(Constant.TCNEWS, news.getData());
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }
}
