/*
 * Loads the data for the mobile-game page. getGameData fetches one page of the game list, and
 * getVpData fetches the banner slides. Each builds sorted request fields, then signs and encodes
 * them the same way as the other presenters. It hands the encoded string to an IGameModel, whose
 * calls return the observable that RxManager subscribes to. Loading feedback goes to the
 * MainActivity hosting the MobileFragment view, and results reach GameView through onGameList,
 * onVpOk and onError.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.data.MainVp;
import com.quavizo.lhhgame.data.page_game.Game;
import com.quavizo.lhhgame.mvp.model.IGameModel;
import com.quavizo.lhhgame.mvp.model.impl.GameModelImpl;
import com.quavizo.lhhgame.mvp.view.GameView;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.fragment.MobileFragment;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.util.Map;
import java.util.TreeMap;

public class GamePresenter extends BasePresenter<GameView> {
    /**
     * Set to a GameModelImpl in the constructor and used for both requests.
     */
    private IGameModel model = null;

    public GamePresenter() {
        this.model = new GameModelImpl();
    }

    /**
     * page is sent as its decimal text, so 3 becomes "3". sort, client_type and appindexshow are
     * fixed values sent with every page.
     */
    public void getGameData(final int page) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelist");
        params.put("page", page + "");
        params.put("sort", "4");
        params.put("client_type", "1");
        params.put("appindexshow", "1");
        params.put("tgid", AppUtils.getTgid());
        // The sign is put after every other field, so getSignKey covers all of them.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        //gamelist接口
        RxManager.getInstance().doSubscribe(model.getGameData(map.get("data")),

                new RxSubscriber<Game>(false) {
                    // The view must be a MobileFragment hosted by a MainActivity. Once the
                    // fragment is detached, getActivity can return null and this call would throw.
                    @Override
                    protected void _showProgressDlg() {
                        ((MainActivity) ((MobileFragment) mView).getActivity()).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((MainActivity) ((MobileFragment) mView).getActivity()).loadingComplete();
                    }

                    @Override
                    protected void _onNext(Game data) {
                        Logger.e(data.toString());
                        // The list is delivered only while a view is attached; otherwise the reply
                        // is dropped.
                        if (mView != null){
                            mView.onGameList(data.getData());
                        }

                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                        // Unlike getVpData, a failure here also reaches the view through onError.
                        mView.onError();

                    }
                });

    }

    //indexlunbo 广告条数据接口
    public void getVpData() {
        // The banner request carries only api, tgid and sign.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "indexlunbo");
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(model.getVpData(map.get("data")),

                new RxSubscriber<MainVp>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((MainActivity) ((MobileFragment) mView).getActivity()).loading();

                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((MainActivity) ((MobileFragment) mView).getActivity()).loadingComplete();

                    }

                    @Override
                    protected void _onNext(MainVp data) {
                        // The payload goes straight to onVpOk without checking the reply state.
                        Logger.e(data.toString());
                        //实体类mainvp
                        mView.onVpOk(data.getData());
                    }

                    @Override
                    protected void _onError() {
                        // Failures are only logged; the view is not called.
                        Logger.e("onError");

                    }
                });

    }
}
