/*
 * Fetches two paged lists for the logged-in user, the order list and the ptb log, and hands them
 * to the order view. Both methods follow the same path. Key-sorted parameters are signed,
 * flattened and DES-encoded into one string, which goes through a service created by NetManager.
 * The typed reply is handled in an RxSubscriber whose progress hooks and result callbacks go to
 * mView. The view must be an OrderDetailActivity, because the progress hooks cast mView to it.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.api.service.OrderService;
import com.quavizo.lhhgame.bean.order.OrderList;
import com.quavizo.lhhgame.bean.order.PtbList;
import com.quavizo.lhhgame.mvp.view.OrderView;
import com.quavizo.lhhgame.ui.activity.OrderDetailActivity;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.net.NetManager;
import com.quavizo.lhhlib.presenter.BasePresenter;
import com.quavizo.lhhlib.rx.RxManager;
import com.quavizo.lhhlib.rx.RxSubscriber;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.util.Map;
import java.util.TreeMap;

public class OrderPresenter extends BasePresenter<OrderView> {

    /**
     * Requests one page of orders; order_page is sent as text, so page 3 becomes "3". A reply that
     * is not OK shows its message as a toast and never reaches the view.
     */
    public void getOrderDetailList(int order_page) {
        //请求参数 map
        Map<String, String> params = new TreeMap<>();
        params.put("api", "orderlist");
        params.put("username", UserUtil.getUser().getUsername());
        params.put("token", UserUtil.getUser().getToken());
        params.put("page", order_page + "");
        params.put("tgid", UserUtil.getTgid());
        // The sign is computed from the five entries already in the map, so it covers api, page,
        // tgid, token and username but not itself.
        params.put("sign", AppUtils.getSignKey(params));

        // Only the key set is logged, so the username and token values stay out of the log.
        Logger.e("params:" + params.keySet());


        Map<String, String> map = new TreeMap<>();
        // The whole parameter map travels as this one encoded string; the wrapping map only holds
        // it under "data" for the service call.
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        OrderService service = NetManager.getInstance().create(OrderService.class);
        RxManager.getInstance().doSubscribe(service.getOrderList(map.get("data")),
                new RxSubscriber<OrderList>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((OrderDetailActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((OrderDetailActivity) mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(OrderList orderList) {
                        Logger.e(orderList.toString());
                        if (orderList.isOK()) {
                            mView.orderListOk(orderList.getData());

                        } else {
                            UIHelper.showToast(orderList.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        // A non-OK reply only shows a toast, but a failure reaches the view
                        // through onError.
                        Logger.e("onError");
                        mView.onError();
                    }
                });
    }


    /**
     * Same flow as getOrderDetailList with api "ptblog"; the data of a successful reply goes to
     * onPtbListOk.
     */
    public void getPtbDetailList(int ptb_page) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "ptblog");
        params.put("username", UserUtil.getUser().getUsername());
        params.put("token", UserUtil.getUser().getToken());
        params.put("page", ptb_page + "");
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));

        Logger.e("params:" + params.keySet());


        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        OrderService service = NetManager.getInstance().create(OrderService.class);
        RxManager.getInstance().doSubscribe(service.getPtbList(map.get("data")),
                new RxSubscriber<PtbList>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        ((OrderDetailActivity) mView).loading();
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        ((OrderDetailActivity) mView).loadingComplete();
                    }

                    @Override
                    protected void _onNext(PtbList ptbList) {
                        Logger.e(ptbList.toString());
                        if (ptbList.isOK()) {
                            mView.onPtbListOk(ptbList.getData());
                        } else {
                            UIHelper.showToast(ptbList.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        Logger.e("onError");
                        mView.onError();
                    }
                });
    }

}
