/*
 * Feeds the H5 tab with its banner and its paged game list. getH5Banner calls h5lunbo, and
 * getH5Games calls gamelist with client_type "4". Each signs and encodes sorted fields before
 * calling an H5Service from NetManager. Loading state is shown on the MainActivity hosting the
 * H5Fragment view. Replies go to H5View through onBannerOk and onGameList, and a failed list load
 * goes through onError.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.H5Service;
import com.quavizo.lhhgame.bean.banner.Banner;
import com.quavizo.lhhgame.data.H5Game;
import com.quavizo.lhhgame.mvp.view.H5View;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.fragment.H5Fragment;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.net.NetManager;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.util.Map;
import java.util.TreeMap;

public class H5Presenter extends BasePresenter<H5View> {
    public void getH5Banner() {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "h5lunbo");
        // The banner request sends client_type "1", while the game list below sends "4".
        params.put("client_type", "1");
        params.put("tgid", UserUtil.getTgid());
        // The sign is put last, so it covers every field above.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        //用rx工具接口
        H5Service service = NetManager.getInstance().create(H5Service.class);
        RxManager.getInstance().doSubscribe(service.getH5Banner(map.get("data")),

                new RxSubscriber<Banner>(false) {
                    // The view must be an H5Fragment hosted by a MainActivity; a detached
                    // fragment's null activity would throw here.
                    @Override
                    protected void _showProgressDlg() {
                        ((MainActivity) ((H5Fragment) mView).getActivity()).loading();

                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((MainActivity) ((H5Fragment) mView).getActivity()).loadingComplete();

                    }

                    @Override
                    protected void _onNext(Banner data) {
                        Logger.e(data.toString());
                        // The banner payload is passed on without checking the reply state.
                        mView.onBannerOk(data.getData());
                    }

                    @Override
                    protected void _onError() {
                        // Banner failures are only logged.
                        Logger.e("onError");

                    }
                });

    }

    /**
     * page is sent as its decimal text, so 1 gives "1". This is the same gamelist api as
     * GamePresenter, but with client_type "4" and no sort field.
     */
    public void getH5Games(final int page) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelist");
        params.put("page", page + "");
        params.put("client_type", "4");
        params.put("appindexshow", "1");
        params.put("tgid", UserUtil.getTgid());
        // As elsewhere, the sign must follow every other field.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        //用rx工具接口
        H5Service service = NetManager.getInstance().create(H5Service.class);
        RxManager.getInstance().doSubscribe(service.getGameData(map.get("data")),

                new RxSubscriber<H5Game>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((MainActivity) ((H5Fragment) mView).getActivity()).loading();

                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((MainActivity)((H5Fragment) mView).getActivity()).loadingComplete();

                    }

                    @Override
                    protected void _onNext(H5Game data) {
                        Logger.e(data.toString());
                        mView.onGameList(data.getData());
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                        // A failed list load is reported to the view through onError.
                        mView.onError();

                    }
                });

    }
}
