/*
 * Loads one day's HTML5 server-opening table and hands it to the H5ServerFragment view.
 * getH5Server sends kaifubiao with plat_id "3" and the day as type. The fields are signed and
 * encoded like those of the other presenters and sent through an H5Service from NetManager.
 * ApiCheckUtils.check on the reply state decides between delivering the list and toasting the
 * server's message.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.H5Service;
import com.quavizo.lhhgame.data.H5Server;
import com.quavizo.lhhgame.data.H5ServerBean;
import com.quavizo.lhhgame.mvp.view.H5ServerView;
import com.quavizo.lhhgame.ui.activity.ServerActivity;
import com.quavizo.lhhgame.ui.fragment.H5ServerFragment;
import com.quavizo.lhhlib.net.NetManager;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.ApiCheckUtils;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class H5ServerPresenter extends BasePresenter<H5ServerView> {
    /**
     * day is sent as its decimal text in type, so 2 becomes "2". It is final so the callback can
     * pass the same value back to onServerData.
     */
    public void getH5Server(final int day) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "kaifubiao");
        params.put("plat_id", "3");
        params.put("type", day+"");
        params.put("tgid", AppUtils.getTgid());
        // The sign is put after every other field so that it covers all of them.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        //用rx工具接口
        H5Service service = NetManager.getInstance().create(H5Service.class);
        RxManager.getInstance().doSubscribe(service.getServerData(map.get("data")),

                new RxSubscriber<H5Server>(false) {
                    // The view must be an H5ServerFragment hosted by a ServerActivity, or these
                    // casts throw.
                    @Override
                    protected void _showProgressDlg() {
                        ((ServerActivity)((H5ServerFragment) mView).getActivity()).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((ServerActivity)((H5ServerFragment) mView).getActivity()).loadingComplete();
                    }

                    @Override
                    protected void _onNext(H5Server data) {
                        // Data is delivered only when ApiCheckUtils.check accepts the state.
                        // Otherwise the reply's msg is toasted and the view is not called.
                        if(ApiCheckUtils.check(data.getState())){
                            Logger.e(data.toString());
                            ArrayList<H5ServerBean> datalist = data.getData();

                            // Passing day back ties the list to the request that asked for it.
                            mView.onServerData(day,datalist);
                        }else{
                            UIHelper.showToast(data.getMsg());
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
