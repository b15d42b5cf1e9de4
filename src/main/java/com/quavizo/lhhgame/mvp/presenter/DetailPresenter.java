/*
 * Loads a game's details and gift list and claims a coupon for a game. The detail and gift
 * requests go through an IGameDetailModel built in the constructor, while the coupon request
 * creates a ScqService from NetManager. Each request signs its sorted parameters, passes them
 * through Des.encode and shows progress through the GameDetailActivity that hosts the
 * GameDetailFragment view.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.ScqService;
import com.quavizo.lhhgame.data.BaseD;
import com.quavizo.lhhgame.data.page_game_detail.GameInfo;
import com.quavizo.lhhgame.data.page_game_detail.GameInfoData;
import com.quavizo.lhhgame.data.page_gfit.Gift;
import com.quavizo.lhhgame.data.page_gfit.GiftData;
import com.quavizo.lhhgame.mvp.model.IGameDetailModel;
import com.quavizo.lhhgame.mvp.model.impl.GameDetailModelImpl;
import com.quavizo.lhhgame.mvp.view.DetailView;
import com.quavizo.lhhgame.ui.activity.GameDetailActivity;
import com.quavizo.lhhgame.ui.fragment.GameDetailFragment;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.net.NetManager;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DetailPresenter extends BasePresenter<DetailView> {

    /**
     * Created once per presenter and shared by getDetailData and getGiftList; getScq does not use
     * it.
     */
    private IGameDetailModel mModel = null;

    public DetailPresenter() {
        mModel = new GameDetailModelImpl();
    }

    /**
     * isId picks the lookup key: true sends the value as id, false sends it as gameid together
     * with plat_id 2. For example getDetailData("7", false) signs api, gameid 7, plat_id 2 and
     * tgid.
     */
    public void getDetailData(String id, boolean isId) {
        Map<String, String> params = new TreeMap<>();

        params.put("api", "gameinfo");
        if (isId) {
            params.put("id", id);
        } else {
            params.put("gameid", id);
            params.put("plat_id", "2");
        }

        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));

        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        RxManager.getInstance().doSubscribe(mModel.getGameInfo(map.get("data")), new RxSubscriber<GameInfo>(false) {
            // mView must be a GameDetailFragment still attached to a GameDetailActivity, since the
            // fragment's activity is cast for the loading calls.
            @Override
            protected void _showProgressDlg() {
                ((GameDetailActivity) ((GameDetailFragment) mView).getActivity()).loading();
            }

            @Override
            protected void _cancelProgressDlg() {
                ((GameDetailActivity) ((GameDetailFragment)mView).getActivity()).loadingComplete();
            }

            @Override
            protected void _onNext(GameInfo gameInfo) {
                Logger.e(gameInfo.toString());
                GameInfoData data = gameInfo.getData();
                // There is no isOK check; the view receives whatever getData() returns.
                mView.onData(data);
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }

    /**
     * id is sent as gameid, together with the stored user's username and token, so
     * UserUtil.getUser() must return a user.
     */
    public void getScq(String id) {
        Map<String, String> params = new TreeMap<>();

        params.put("api", "getCoupon");
        params.put("username",UserUtil.getUser().getUsername());
        params.put("token",UserUtil.getUser().getToken());

        params.put("gameid", id);

        // This tgid comes from UserUtil, unlike the other two requests here, which use AppUtils.
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));

        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        ScqService service = NetManager.getInstance().create(ScqService.class);

        RxManager.getInstance().doSubscribe(service.getScq(map.get("data")), new RxSubscriber<BaseD>(false) {
            @Override
            protected void _showProgressDlg() {
                ((GameDetailActivity)((GameDetailFragment)mView).getActivity()).loading();
            }

            @Override
            protected void _cancelProgressDlg() {
                ((GameDetailActivity)((GameDetailFragment)mView).getActivity()).loadingComplete();
            }

            @Override
            protected void _onNext(BaseD baseD) {
                Logger.e(baseD.toString());

                // The server's message is shown whether the claim succeeded or not.
                UIHelper.showToast(baseD.getMsg());
            }

            @Override
            protected void _onError() {
                // Errors in all three requests are only logged, so the view is never told that a
                // request failed.
                Logger.e("onError");
            }
        });
    }

    /**
     * Always requests the first page of gifts for plat_id 2; no later page can be asked for.
     */
    public void getGiftList(String gid) {
        Map<String, String> params = new TreeMap<>();

        params.put("api", "cardlist");
        params.put("page", "1");
        params.put("plat_id", "2");
        params.put("gameid", gid);

        params.put("tgid",AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));

        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        RxManager.getInstance().doSubscribe(mModel.getGiftData(map.get("data")), new RxSubscriber<Gift>(false) {
            @Override
            protected void _showProgressDlg() {
                ((GameDetailActivity) ((GameDetailFragment) mView).getActivity()).loading();
            }

            @Override
            protected void _cancelProgressDlg() {
                ((GameDetailActivity) ((GameDetailFragment) mView).getActivity()).loadingComplete();
            }

            @Override
            protected void _onNext(Gift gift) {
                Logger.e(gift.toString());
                // gift.getData() must not be null here, or getList() throws; the list itself is
                // passed to onGiftData as is.
                ArrayList<GiftData> data = gift.getData().getList();
                mView.onGiftData(data);
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }
}
