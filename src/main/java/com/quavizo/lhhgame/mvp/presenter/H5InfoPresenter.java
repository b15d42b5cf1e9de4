/*
 * Fetches the details of an HTML5 game and the hot-search game list for the Html5GameInfoActivity
 * that acts as the view. Both methods build sorted fields, sign and encode them, and call an
 * H5Service created by NetManager. The activity's loading and loadingComplete bracket each
 * request. getH5GameInfo delivers the H5GameInfo payload through onData, and getH5GameHot delivers
 * the Game list through onLoadOk. Errors from either are only logged.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.H5Service;
import com.quavizo.lhhgame.data.H5GameInfo;
import com.quavizo.lhhgame.data.H5Info;
import com.quavizo.lhhgame.data.page_game.Game;
import com.quavizo.lhhgame.mvp.view.H5InfoView;
import com.quavizo.lhhgame.ui.activity.Html5GameInfoActivity;
import com.quavizo.lhhlib.net.NetManager;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.util.Map;
import java.util.TreeMap;

public class H5InfoPresenter extends BasePresenter<H5InfoView> {
    /**
     * isId chooses how id is sent. True puts it alone as id; false puts it as gameid together with
     * plat_id "3". For example, ("12", false) sends gameid=12 and plat_id=3.
     */
    public void getH5GameInfo(final String id,boolean isId) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gameinfo");
        if(isId) params.put("id", id);
        else {
            params.put("gameid",id);
            params.put("plat_id", "3");
        }
        params.put("tgid", AppUtils.getTgid());
        // The sign is put after the id fields, so it covers whichever variant was chosen.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        //用rx工具接口
        H5Service service = NetManager.getInstance().create(H5Service.class);
        RxManager.getInstance().doSubscribe(service.getH5GameInfo(map.get("data")),

                new RxSubscriber<H5Info>(false) {
                    // mView must be an Html5GameInfoActivity, or this cast throws.
                    @Override
                    protected void _showProgressDlg() {
                        ((Html5GameInfoActivity)mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((Html5GameInfoActivity)mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(H5Info data) {
                        Logger.e(data.toString());
                        // No state check is made; whatever getData returns is passed straight to
                        // onData.
                        H5GameInfo h5GameInfo = data.getData();

                        mView.onData(h5GameInfo);



                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");

                    }
                });


    }

    /**
     * Asks hotsearchgame for plat_id "3", and the reply parses as the same Game type that the game
     * lists use.
     */
    public void getH5GameHot() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "hotsearchgame");
        params.put("plat_id", "3");
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        H5Service service = NetManager.getInstance().create(H5Service.class);
        RxManager.getInstance().doSubscribe(service.getSearchData(map.get("data")),

                new RxSubscriber<Game>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((Html5GameInfoActivity)mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((Html5GameInfoActivity)mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(Game data) {
                        Logger.e(data.toString());
                        mView.onLoadOk(data.getData());
                    }

                    @Override
                    protected void _onError() {
                        // Failures are only logged; the view receives no error callback.
                        Logger.e("onError");

                    }

                });

    }



}
