/*
 * Loads the data behind the BT area screen: a banner, two kinds of paged game list and an
 * announcement text. Each method signs its sorted parameters, passes them through Des.encode and
 * subscribes to a BtAreaServices call, handing the reply's data straight to the view. The loading
 * hooks reach the hosting activity through the fragment, so the view must be a BtAreaFragment
 * attached to a BTActivity.
 */
package com.quavizo.lhhgame.mvp.presenter;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.BtAreaServices;
import com.quavizo.lhhgame.bean.banner.Banner;
import com.quavizo.lhhgame.bean.bt.AdText;
import com.quavizo.lhhgame.data.page_game.Game;
import com.quavizo.lhhgame.mvp.view.BtAreaView;
import com.quavizo.lhhgame.ui.activity.BTActivity;
import com.quavizo.lhhgame.ui.fragment.BtAreaFragment;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.net.NetManager;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.util.Map;
import java.util.TreeMap;

public class BtAreaPresent extends BasePresenter<BtAreaView> {
    //获取banner
    public void getBtBanner(){
        Map<String, String> params = new TreeMap<>();

        params.put("api", "btlunbo");
        params.put("client_type","1");
        params.put("tgid",UserUtil.getTgid());
        // The sign is computed from api, client_type and tgid only, because it is added last.
        params.put("sign", AppUtils.getSignKey(params));

        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        BtAreaServices servers = NetManager.getInstance().create(BtAreaServices.class);
        // The reply is not checked with isOK here; whatever banner.getData() returns is passed to
        // the view.
        RxManager.getInstance().doSubscribe(servers.getH5Banner(map.get("data")), new RxSubscriber<Banner>(false){
            // mView is cast to BtAreaFragment and its activity to BTActivity, so the fragment must
            // still be attached; Fragment.getActivity returns null once it is detached.
            @Override
            protected void _showProgressDlg() {
                ((BTActivity) ((BtAreaFragment) mView).getActivity()).loading();
            }

            @Override
            protected void _cancelProgressDlg() {
                ((BTActivity) ((BtAreaFragment) mView).getActivity()).loadingComplete();
            }

            @Override
            protected void _onNext(Banner banner) {
                Logger.e(banner.toString());
                mView.onBannerOk(banner.getData());
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }
    /**
     * Requests one page of the game list; page is sent as its decimal string, so page 2 becomes
     * "2".
     */
    public void getGameData(int page) {
        Map<String, String> params = new TreeMap<>();

        params.put("api", "gamelist");
        params.put("page", page + "");
        // is_bt, client_type and test are fixed values, so calls differ only in page and tgid.
        params.put("is_bt", "1");
        params.put("client_type", "1");
        params.put("test","1");
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));

        Logger.e("params:" + params);
        Log.e("HallPresenter", "params:" + params.toString());
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        BtAreaServices service = NetManager.getInstance().create(BtAreaServices.class);


        RxManager.getInstance().doSubscribe(service.getGameList(map.get("data")), new RxSubscriber<Game>(false) {
            @Override
            protected void _showProgressDlg() {
                ((BTActivity) ((BtAreaFragment) mView).getActivity()).loading();
            }

            @Override
            protected void _cancelProgressDlg() {
                ((BTActivity) ((BtAreaFragment) mView).getActivity()).loadingComplete();
            }

            @Override
            protected void _onNext(Game game) {
                Logger.e(game.toString());
                mView.onGameList(game.getData());
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
                // Only this list request tells the view about a failure; the other three methods
                // in this class just log it.
                mView.onError();
            }
        });
    }
    /**
     * Uses the same getGameList service call as getGameData; the two requests differ only in the
     * encoded parameters, here api btgamegamelist with page and tgid, and no is_bt, client_type or
     * test.
     */
    public void getBtGameData(int page) {
        Map<String, String> params = new TreeMap<>();

        params.put("api", "btgamegamelist");
        params.put("page", page + "");
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));

        Logger.e("params:" + params);
        Log.e("HallPresenter", "params:" + params.toString());
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        BtAreaServices service = NetManager.getInstance().create(BtAreaServices.class);


        RxManager.getInstance().doSubscribe(service.getGameList(map.get("data")), new RxSubscriber<Game>(false) {
            @Override
            protected void _showProgressDlg() {
                ((BTActivity) ((BtAreaFragment) mView).getActivity()).loading();
            }

            @Override
            protected void _cancelProgressDlg() {
                ((BTActivity) ((BtAreaFragment) mView).getActivity()).loadingComplete();
            }

            @Override
            protected void _onNext(Game game) {
                Logger.e(game.toString());
                // Results land in the same onGameList callback as getGameData, so the view cannot
                // tell the two lists apart by the callback alone.
                mView.onGameList(game.getData());
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }
    /**
     * Fetches the announcement text (api btgonggao) and passes its data to onAdTextOk without
     * checking isOK.
     */
    public void getAdBanner(){
        Map<String, String> params = new TreeMap<>();

        params.put("api", "btgonggao");
        params.put("client_type","1");
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));

        Logger.e("params:" + params);
        Log.e("HallPresenter", "params:" + params.toString());
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        BtAreaServices service = NetManager.getInstance().create(BtAreaServices.class);


        RxManager.getInstance().doSubscribe(service.getAdBanner(map.get("data")), new RxSubscriber<AdText>(false) {
            @Override
            protected void _showProgressDlg() {
                ((BTActivity) ((BtAreaFragment) mView).getActivity()).loading();
            }

            @Override
            protected void _cancelProgressDlg() {
                ((BTActivity) ((BtAreaFragment) mView).getActivity()).loadingComplete();
            }

            @Override
            protected void _onNext(AdText adText) {
                Logger.e(adText.toString());
                mView.onAdTextOk(adText.getData());
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }
}
