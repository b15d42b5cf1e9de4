/*
 * Callback contract delivering OrderList.DataBean entries and, through a separate method,
 * PtbList.DataBean entries to the implementing screen.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.bean.order.OrderList;
import com.quavizo.lhhgame.bean.order.PtbList;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.List;

public interface OrderView extends IBaseView {
    void orderListOk(List<OrderList.DataBean> data);
    void onPtbListOk(List<PtbList.DataBean> data);
}
