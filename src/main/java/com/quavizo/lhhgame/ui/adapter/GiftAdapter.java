/*
 * Shows each gift pack as a row with its game name, a remaining-count line, the pack text and the
 * game icon, and wires the row's claim button. A tap asks UserUtil whether someone is logged in:
 * if so a GiftPresenter is asked for the pack by game id, card id and the adapter's plat_id, and
 * if not only a toast appears. plat_id is adapter-wide state that starts as "2" and can be
 * replaced through setPlat_id at any time.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.page_gfit.GiftData;
import com.quavizo.lhhgame.mvp.presenter.GiftPresenter;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.List;

/**
 * @desc 礼包列表适配器
 */
public class GiftAdapter extends BaseRecycleViewAdapter<GiftData> {

    /**
     * Read inside the click listener at tap time, not when the row is bound, so a setPlat_id call
     * changes the next claim from every visible row without rebinding.
     */
    private String plat_id = "2";

    public GiftAdapter(Context context, List<GiftData> datas) {
        super(context, datas);
    }

    public void setPlat_id(String plat_id){ this.plat_id = plat_id; }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_gift;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, GiftData data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setText(R.id.tv_name, data.getGamename());
        String leftNum = "" + 1;
        // The markup is passed to setTextWithHtml rather than setText so that the count inside the
        // font tag is drawn in its own colour.
        String html = "礼包剩余 : <font color = \"#ffa81b\">" + leftNum + "</font>个";
        viewHolder.setTextWithHtml(R.id.tv_num, html);
        viewHolder.setText(R.id.tv_detail, data.getCardcontent());
        viewHolder.setImgWithUrl(R.id.iv, data.getGameicon());
        //领取
        viewHolder.setBtnLisener(R.id.btn_get, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserUtil.isLogin()) {
                    // A new presenter is built on every tap, so nothing about an earlier claim is
                    // kept in the adapter.
                    GiftPresenter giftPresenter = new GiftPresenter();
                    giftPresenter.getGift(data.getGameid(),data.getCardid(), plat_id);
                }else{
                    UIHelper.showToast("您还没有登录,请登录后再来领取吧!");
                }
            }
        });
    }
}
