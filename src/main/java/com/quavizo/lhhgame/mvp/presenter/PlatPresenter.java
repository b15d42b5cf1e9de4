/*
 * Searches the game list by name and passes the first page of results to the platform view.
 * Parameters are signed, DES-encoded and sent through PlatService, and the loading hooks cast
 * mView to PlatActivity.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.PlatService;
import com.quavizo.lhhgame.data.page_game.Game;
import com.quavizo.lhhgame.mvp.view.PlatView;
import com.quavizo.lhhgame.ui.activity.PlatActivity;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.net.NetManager;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class PlatPresenter extends BasePresenter<PlatView> {


    /**
     * Only page 1 is requested, with client_type, test and gamenamejq each fixed at "1".
     */
    public void getGamelist(String gamename) {
        //请求参数 map
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelist");
        params.put("client_type", "1");
        params.put("test", "1");
        params.put("page", "1");
        params.put("gamenamejq", "1");
        try {
            // The name is URL-encoded as UTF-8 before signing, so the sign covers the encoded
            // form; for example, a space becomes "+".
            params.put("gamename", URLEncoder.encode(gamename, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));

        Logger.e("params:" + params);


        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        PlatService service = NetManager.getInstance().create(PlatService.class);
        RxManager.getInstance().doSubscribe(service.getGamelist(map.get("data")),
                new RxSubscriber<Game>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((PlatActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((PlatActivity) mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(Game game) {
                        Logger.e(game.toString());
                        // There is no state check, so whatever data the reply holds goes to
                        // onGameList, even when the reply reports an error.
                        mView.onGameList(game.getData());
                    }

                    @Override
                    protected void _onError() {
                        // Failures are only logged; the view is not told.
                        Logger.e("onError");
                    }
                });
    }


}
