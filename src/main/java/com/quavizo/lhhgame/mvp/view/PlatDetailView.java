/*
 * Callback contract for a game detail screen that can also place orders: it receives game info,
 * gifts, the created order's details, rebate, CheckSc and InfoActive data, plus a bare onXcError
 * signal.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.bean.active.InfoActive;
import com.quavizo.lhhgame.bean.order.Rebate;
import com.quavizo.lhhgame.bean.pay.CheckSc;
import com.quavizo.lhhgame.data.page_game_detail.GameInfoData;
import com.quavizo.lhhgame.data.page_gfit.GiftData;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface PlatDetailView extends IBaseView {
    void onInfoOk(GameInfoData data);

    void onGiftData(ArrayList<GiftData> datas);

    /**
     * Both the order's amount and its order number arrive as strings.
     */
    void createOrderOk(String amount, String orderNo);

    void onXcError();
    void getRebate(Rebate data);
    void checkSc(CheckSc data);
    void getInfoActiveList(List<InfoActive.DataBean> data);
}
