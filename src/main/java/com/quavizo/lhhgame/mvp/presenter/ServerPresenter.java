/*
 * Asks the model for the server list of one day category and passes it to the view together with
 * the day that was requested. The attached view must be a MobileServerFragment inside a
 * ServerActivity, because the loading callbacks cast through both to reach the activity's loading
 * methods.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.data.page_server.Server;
import com.quavizo.lhhgame.mvp.model.IServerModel;
import com.quavizo.lhhgame.mvp.model.impl.ServerModelImpl;
import com.quavizo.lhhgame.mvp.view.ServerView;
import com.quavizo.lhhgame.ui.activity.ServerActivity;
import com.quavizo.lhhgame.ui.fragment.MobileServerFragment;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.ApiCheckUtils;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.util.Map;
import java.util.TreeMap;

public class ServerPresenter extends BasePresenter<ServerView> {

    private IServerModel mModel = null;

    public ServerPresenter() {
        mModel = new ServerModelImpl();
    }

    /**
     * day is sent as the string parameter "type" (3 becomes "3") and is handed back to
     * onServerData, so the view knows which request each list answers.
     */
    public void getServerList( int day) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "kaifubiao");
        params.put("plat_id", "2");
        params.put("type", day + "");
        // tgid comes from AppUtils.getTgid here, unlike the other presenters.
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getServerData(map.get("data")),
                new RxSubscriber<Server>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((ServerActivity) ((MobileServerFragment) mView).getActivity()).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((ServerActivity) ((MobileServerFragment) mView).getActivity()).loadingComplete();
                    }

                    @Override
                    protected void _onNext(Server data) {
                        // ApiCheckUtils decides whether the state counts as success. Failures show
                        // the server message, and network errors are only logged.
                        if (ApiCheckUtils.check(data.getState())) {
                            Logger.e(data.toString());
                            mView.onServerData(day, data.getData());
                        } else {
                            UIHelper.showToast(data.getMsg());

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
