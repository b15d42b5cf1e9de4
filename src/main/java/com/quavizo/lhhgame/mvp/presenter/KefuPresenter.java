/*
 * Fetches the customer-service contact data and hands it to a KefuView. getKefuData signs and
 * Des-encodes a request the same way as the other presenters. It builds a FeedService through
 * NetManager instead of using a model class. The loading indicator is driven on the KefuActivity
 * that hosts the KeFuFragment view.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.FeedService;
import com.quavizo.lhhgame.bean.kefu.KefuQQ;
import com.quavizo.lhhgame.mvp.view.KefuView;
import com.quavizo.lhhgame.ui.activity.KefuActivity;
import com.quavizo.lhhgame.ui.fragment.KeFuFragment;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.net.NetManager;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.util.Map;
import java.util.TreeMap;

public class KefuPresenter extends BasePresenter<KefuView> {

    public void getKefuData() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "kefu");
        params.put("tgid", UserUtil.getTgid());
        // The sign is computed from api and tgid only, so it is put last.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        FeedService service = NetManager.getInstance().create(FeedService.class);
        RxManager.getInstance().doSubscribe(service.getKefuData(map.get("data")),
                new RxSubscriber<KefuQQ>(false) {
                    // mView must be a KeFuFragment inside a KefuActivity, or this cast throws
                    // ClassCastException.
                    @Override
                    protected void _showProgressDlg() {
                        ((KefuActivity) ((KeFuFragment) mView).getActivity()).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((KefuActivity) ((KeFuFragment) mView).getActivity()).loadingComplete();
                    }

                    @Override
                    protected void _onNext(KefuQQ kefuQQ) {
                        Logger.e(kefuQQ.toString());
                        // The view is told only when state is exactly "ok". Any other state, and
                        // any failed request, end with nothing more than a log line.
                        if (kefuQQ != null && "ok".equals(kefuQQ.getState())) {
                            mView.kefuOk(kefuQQ);
                        }
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                    }
                });
    }
}
