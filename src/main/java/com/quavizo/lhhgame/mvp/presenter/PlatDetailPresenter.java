/*
 * Drives the game detail screen. It loads a game's info, its first page of gift cards and its
 * activity list, fetches a rebate for an amount, checks the isxupay state of a game account, and
 * creates an order. Every request is built the same way: a key-sorted map of parameters plus tgid
 * is signed, flattened, DES-encoded and sent as one string through PlatDetailServices, and an
 * RxSubscriber handles the reply. Results go back through mView. The loading hooks cast mView to
 * PlatDetailActivity, while isScXc and getRebate show no progress.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.PlatDetailServices;
import com.quavizo.lhhgame.bean.active.InfoActive;
import com.quavizo.lhhgame.bean.order.Rebate;
import com.quavizo.lhhgame.bean.pay.CheckSc;
import com.quavizo.lhhgame.bean.pay.CreateOrder;
import com.quavizo.lhhgame.data.page_game_detail.GameInfo;
import com.quavizo.lhhgame.data.page_game_detail.GameInfoData;
import com.quavizo.lhhgame.data.page_gfit.Gift;
import com.quavizo.lhhgame.data.page_gfit.GiftData;
import com.quavizo.lhhgame.mvp.view.PlatDetailView;
import com.quavizo.lhhgame.ui.activity.PlatDetailActivity;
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

public class PlatDetailPresenter extends BasePresenter<PlatDetailView> {


    /**
     * Looks up a game either by its own id (isId true) or by the pair gameid and plat_id; only the
     * chosen keys are sent and signed. Because pid + "" is string concatenation, a null pid is
     * sent as the text "null".
     */
    public void getGameInfo(boolean isId, String id, String gid, String pid) {
        //请求参数 map
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gameinfov3");
        if (isId) {
            params.put("id", id);
        } else {
            params.put("gameid", gid);
            params.put("plat_id", pid + "");
        }
        params.put("client_type", "1");
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));

        // Keys and values are both logged; this map holds no username or token.
        Logger.e("params:" + params);


        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        PlatDetailServices services = NetManager.getInstance().create(PlatDetailServices.class);
        RxManager.getInstance().doSubscribe(services.getGameInfo(map.get("data")),
                new RxSubscriber<GameInfo>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((PlatDetailActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((PlatDetailActivity) mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(GameInfo gameInfo) {
                        Logger.e(gameInfo.toString());
                        // Putting the literal first keeps a null state from throwing. Any state
                        // other than "ok" shows the server message instead of updating the view.
                        if ("ok".equals(gameInfo.getState())) {
                            GameInfoData data = gameInfo.getData();
                            mView.onInfoOk(data);
                        } else {
                            UIHelper.showToast(gameInfo.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Failures are only logged, so the view gets no callback.
                        Logger.e("onError");
                    }
                });
    }

    /**
     * Always asks for page 1 of the card list for one game on one platform, so later pages are not
     * loaded by this method.
     */
    public void getGiftList(final String gid, final String pid) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "cardlist");
        params.put("page", "1");
        params.put("plat_id", pid);
        params.put("gameid", gid);
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        PlatDetailServices services = NetManager.getInstance().create(PlatDetailServices.class);
        RxManager.getInstance().doSubscribe(services.getGiftData(map.get("data")),
                new RxSubscriber<Gift>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((PlatDetailActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((PlatDetailActivity) mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(Gift gift) {
                        Logger.e(gift.toString());
                        if ("ok".equals(gift.getState())) {
                            // The view receives only the inner list, not the wrapping data object.
                            ArrayList<GiftData> data = gift.getData().getList();
                            mView.onGiftData(data);
                        } else {
                            UIHelper.showToast(gift.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                    }
                });
    }


    /**
     * Creates an order for a game account; mode is "1" when isSc is true and "2" otherwise. With
     * no user logged in, it returns at once with no request and no view callback.
     */
    public void creatOrder(boolean isSc, String gu_id, String amount, String gameAccount,
                           String id, String axy_plat_name, String gamename) {
        if (!UserUtil.isLogin()) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("api", "axy_create_order");
        params.put("mode", isSc ? "1" : "2");
        // gu_id, amount and cps_game_id are sent as given, without URL encoding, while axy_type is
        // fixed at "1".
        params.put("gu_id", gu_id);
        params.put("axy_type", "1");
        params.put("amount", amount);
        // The platform name, game name and account are URL-encoded as UTF-8 before signing, so the
        // sign is computed over the encoded text. Every Java platform supports UTF-8, so the catch
        // is not expected to run.
        try {
            params.put("axy_plat_name", URLEncoder.encode(axy_plat_name, "utf-8"));
            params.put("gamename", URLEncoder.encode(gamename, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("username", UserUtil.getUser().getUsername());
        params.put("token", UserUtil.getUser().getToken());

        try {
            params.put("plat_user", URLEncoder.encode(gameAccount, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("cps_game_id", id);
        params.put("tgid", UserUtil.getTgid());
        // Signed only after every other field is in place, so all the entries above are covered.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params.keySet());
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        PlatDetailServices services = NetManager.getInstance().create(PlatDetailServices.class);
        RxManager.getInstance().doSubscribe(services.createOrder(map.get("data")),
                new RxSubscriber<CreateOrder>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((PlatDetailActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((PlatDetailActivity) mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(CreateOrder createOrder) {
                        Logger.e(createOrder.toString());
                        if (createOrder == null) {
                            Logger.e("创建订单返回无");
                        } else if (createOrder.getState().equals("ok")) {
                            mView.createOrderOk(createOrder.getData().getJiapingtaibi(), createOrder.getData().getOrderid());
                        } else {
                            Logger.e(createOrder.getMsg());
                            UIHelper.showToast(createOrder.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                    }
                });
    }


    /**
     * Fetches the activity list for one game, keyed by cps_game_id. No login is checked, so no
     * user fields are sent.
     */
    public void getDocList(String id) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamehuodong");
        params.put("cps_game_id", id);
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        PlatDetailServices services = NetManager.getInstance().create(PlatDetailServices.class);
        RxManager.getInstance().doSubscribe(services.getActiveList(map.get("data")),
                new RxSubscriber<InfoActive>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((PlatDetailActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((PlatDetailActivity) mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(InfoActive infoActive) {
                        Logger.e(infoActive.toString());
                        // Data reaches getInfoActiveList only when the state is exactly "ok";
                        // otherwise the server message is shown as a toast.
                        if (infoActive != null && "ok".equals(infoActive.getState())) {
                            mView.getInfoActiveList(infoActive.getData());
                        } else {
                            UIHelper.showToast(infoActive.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                    }
                });
    }


    /**
     * Sends the isxupay request for a game account under gu_id and hands the whole CheckSc reply
     * to the view, which acts on it. Returns silently when no user is logged in.
     */
    public void isScXc(final String plat_user, final String gu_id) {
        if (!UserUtil.isLogin()) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("api", "isxupay");
        params.put("gu_id", gu_id);
        params.put("username", UserUtil.getUser().getUsername());
        params.put("token", UserUtil.getUser().getToken());
        params.put("plat_user", plat_user);
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params.keySet());
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        PlatDetailServices services = NetManager.getInstance().create(PlatDetailServices.class);
        RxManager.getInstance().doSubscribe(services.isXuPay(map.get("data")),
                new RxSubscriber<CheckSc>(false) {
                    // Both progress hooks are empty, so this check runs without a loading
                    // indicator.
                    @Override
                    protected void _showProgressDlg() {

                    }

                    @Override
                    protected void _cancelProgressDlg() {

                    }

                    @Override
                    protected void _onNext(CheckSc checkSc) {
                        Logger.e(checkSc.toString());
                        // a server-side database error is shown, not sent again
                        if ("err".equals(checkSc.getState()) && checkSc.getMsg().contains("数据库错误")) {
                            UIHelper.showToast(checkSc.getMsg());
                        } else {
                            // Every reply except that database error goes to checkSc, including
                            // other error states.
                            mView.checkSc(checkSc);
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Of all the requests in this class, this is the only one whose failure
                        // reaches the view, through onXcError.
                        mView.onXcError();
                        Logger.e("onError");
                    }
                });
    }


    /**
     * Fetches a rebate for an amount on gu_id; type is "sc" when isSc is true and "rd" otherwise.
     * It checks no login and shows no progress.
     */
    public void getRebate(String amount, String gu_id, boolean isSc) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "getaxydiscount");
        params.put("gu_id", gu_id);
        params.put("amount", amount);
        params.put("type", isSc ? "sc" : "rd");
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        PlatDetailServices services = NetManager.getInstance().create(PlatDetailServices.class);
        RxManager.getInstance().doSubscribe(services.getRebate(map.get("data")),
                new RxSubscriber<Rebate>(false) {
                    @Override
                    protected void _showProgressDlg() {

                    }

                    @Override
                    protected void _cancelProgressDlg() {

                    }

                    @Override
                    protected void _onNext(Rebate rebate) {
                        Logger.e(rebate.toString());
                        // Replies that are not OK are dropped with no toast and no view callback.
                        if (rebate.isOk()) {
                            mView.getRebate(rebate);
                        }
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                    }
                });
    }
}
