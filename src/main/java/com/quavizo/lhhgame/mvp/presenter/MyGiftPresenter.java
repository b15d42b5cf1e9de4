/*
 * Loads the gift codes the logged-in user has claimed and shows them in a MyGiftView. getGiftList
 * signs and Des-encodes a request carrying the saved user's name and token and sends it through
 * MyGiftModelImpl. It drives the loading indicator on MyGiftActivity. Only an "ok" state with a
 * non-null data list reaches the view.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.data.my_gfit.GiftSave;
import com.quavizo.lhhgame.data.my_gfit.GiftSaveData;
import com.quavizo.lhhgame.mvp.model.IMyGiftModel;
import com.quavizo.lhhgame.mvp.model.impl.MyGiftModelImpl;
import com.quavizo.lhhgame.mvp.view.MyGiftView;
import com.quavizo.lhhgame.ui.activity.MyGiftActivity;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class MyGiftPresenter extends BasePresenter<MyGiftView> {

    private IMyGiftModel mModel = null;

    public MyGiftPresenter() {
        mModel = new MyGiftModelImpl();
    }

    public void getGiftList() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "mycardstrlist");
        // Needs a saved user; a null from UserUtil.getUser() throws before the request is built.
        params.put("username", UserUtil.getUser().getUsername());
        params.put("token", UserUtil.getUser().getToken());
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        // 参数中含登录令牌，只记录键名
        Logger.e("params:" + params.keySet());
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        RxManager.getInstance().doSubscribe(mModel.getGiftList(map.get("data")),
                new RxSubscriber<GiftSave>(false) {
                    // mView must be a MyGiftActivity, or the progress casts throw
                    // ClassCastException.
                    @Override
                    protected void _showProgressDlg() {
                        ((MyGiftActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((MyGiftActivity) mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(GiftSave gift) {
                        Logger.e(gift.toString());
                        // There are three outcomes. State "ok" with data passes the list to the
                        // view, even if it is empty. State "ok" with null data shows a toast
                        // saying no gift has been claimed yet. Any other state shows the server's
                        // msg.
                        if (gift.getState().equals("ok")) {
                            ArrayList<GiftSaveData> data = gift.getData();
                            if (data != null) {
                                mView.ok(data);
                            } else {
                                UIHelper.showToast("您还没有领取礼包哦!");
                            }
                        } else {
                            UIHelper.showToast(gift.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        // A failed request is only logged, and no view method is called.
                        Logger.e("onError");
                    }
                });
    }
}
