/*
 * Serves the gift-pack screens with three requests. getGiftList pages through the cardlist api,
 * search runs the same api filtered by a game name, and getGift claims a redeem code for the
 * logged-in user. All three sign and encode sorted fields the same way. The two cardlist calls go
 * through an IGiftModel and show loading on the GiftActivity that hosts the GiftFragment view.
 * getGift instead calls GiftGetService directly and shows no loading state. A claimed code is
 * stored per user through GiftUtils and shown in a toast.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.GiftGetService;
import com.quavizo.lhhgame.data.gift_cdkey.GiftGet;
import com.quavizo.lhhgame.data.gift_cdkey.GiftGetData;
import com.quavizo.lhhgame.data.page_gfit.Gift;
import com.quavizo.lhhgame.data.page_gfit.GiftData;
import com.quavizo.lhhgame.mvp.model.IGiftModel;
import com.quavizo.lhhgame.mvp.model.impl.GiftModelImpl;
import com.quavizo.lhhgame.mvp.view.GiftView;
import com.quavizo.lhhgame.ui.activity.GiftActivity;
import com.quavizo.lhhgame.ui.fragment.GiftFragment;
import com.quavizo.lhhgame.util.GiftUtils;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.net.NetManager;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class GiftPresenter extends BasePresenter<GiftView> {
    /**
     * Set to a GiftModelImpl in the constructor; getGiftList and search both fetch through it.
     */
    private IGiftModel mModel = null;

    public GiftPresenter() {
        this.mModel = new GiftModelImpl();

    }


    /**
     * page is passed through unchanged as a string, and plat_id is fixed at "2" for this list.
     */
    public void getGiftList(String page) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "cardlist");
        params.put("page", page);
        params.put("plat_id", "2");
        params.put("tgid", AppUtils.getTgid());
        // The sign is put last, so it is computed over every field above.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);


        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        //cardlist接口
        RxManager.getInstance().doSubscribe(mModel.getGiftData(map.get("data")),

                new RxSubscriber<Gift>(false) {
                    // The view must be a GiftFragment hosted by a GiftActivity, or these casts
                    // throw.
                    @Override
                    protected void _showProgressDlg() {
                        ((GiftActivity) ((GiftFragment) mView).getActivity()).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((GiftActivity) ((GiftFragment) mView).getActivity()).loadingComplete();
                    }

                    @Override
                    protected void _onNext(Gift data) {
                        Logger.e(data.toString());
                        // data.getData() must not be null. Its list goes to onData as is, even
                        // when empty, unlike search, which toasts on an empty result.
                        ArrayList<GiftData> datalist = data.getData().getList();

                        mView.onData(datalist);

                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                        // Failures are logged and also passed to the view through onError.
                        mView.onError();

                    }
                });
    }

    //获取礼包兑换码接口
    public void getGift(String gameid, String cardid, String plat_id) {

        // Requires a logged-in user, because username and token both come from UserUtil.getUser().
        // userName is kept final so the reply callback can file the claimed code under it.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "getcard");
        final String userName = UserUtil.getUser().getUsername();
        params.put("username", userName);

        params.put("token", UserUtil.getUser().getToken());
        params.put("cardid", cardid);
        params.put("gameid", gameid);
        params.put("plat_id", plat_id);
        // tgid here comes from UserUtil rather than AppUtils, as in ForgetPresenter.
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));


        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        //用rx工具接口
        GiftGetService service = NetManager.getInstance().create(GiftGetService.class);
        // GiftGetService is called directly, and the progress callbacks below are empty, so a
        // claim shows no loading state.
        RxManager.getInstance().doSubscribe(service.getGiftKey(map.get("data")),

                new RxSubscriber<GiftGet>(false) {
                    @Override
                    protected void _showProgressDlg() {

                    }

                    @Override
                    protected void _cancelProgressDlg() {

                    }

                    @Override
                    protected void _onNext(GiftGet data) {
                        Logger.e(data.toString());
                        // Success means a state equal to the literal "ok". Anything else toasts
                        // the reply's msg and stores nothing.
                        if (data.getState().equals("ok")) {
                            GiftGetData giftdata = data.getData();
                            // The code is saved under the user name captured above and then shown,
                            // so a card "ABC" produces a toast ending in "---ABC".
                            GiftUtils.putGift(userName, giftdata);

                            UIHelper.showToast("领取礼包成功,兑换码---" + giftdata.getCard());



                        } else {
                            UIHelper.showToast(data.getMsg());
                        }

                    }

                    @Override
                    protected void _onError() {
                        // Failures are only logged.
                        Logger.e("onError");

                    }
                });


    }

    /**
     * Runs cardlist filtered by gamename, URL-encoded as UTF-8, so "a b" is sent as "a+b". If
     * encoding throws, the request goes out with no gamename field.
     */
    public void search(String gift) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "cardlist");
        try {
            params.put("gamename", URLEncoder.encode(gift, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // No page field is sent here, unlike getGiftList.
        params.put("plat_id", "2");

        params.put("tgid", AppUtils.getTgid());

        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        //用rx工具接口
        RxManager.getInstance().doSubscribe(mModel.getGiftData(map.get("data")),

                new RxSubscriber<Gift>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((GiftActivity) ((GiftFragment) mView).getActivity()).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((GiftActivity) ((GiftFragment) mView).getActivity()).loadingComplete();
                    }

                    @Override
                    protected void _onNext(Gift data) {
                        Logger.e(data.toString());
                        ArrayList<GiftData> datalist = data.getData().getList();

                        // A null or empty list produces a fixed not-found toast and never reaches
                        // the view; only a non-empty list goes to onSearchOK.
                        if (datalist == null || datalist.size() == 0) {
                            UIHelper.showToast("对不起，没有找到您想要的礼包。");

                        } else {
                            mView.onSearchOK(datalist);
                        }

                    }

                    @Override
                    protected void _onError() {
                        // Failures are only logged; the view is not called.
                        Logger.e("onError");

                    }
                });
    }
}
