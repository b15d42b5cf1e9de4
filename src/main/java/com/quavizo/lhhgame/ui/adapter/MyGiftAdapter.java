/*
 * Lists the user's saved gift codes, each with an icon, game and card name, a platform label and
 * the code itself. The copy tap puts the code on the clipboard and switches that row's button,
 * label, icon and code colour to a used look.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.my_gfit.GiftSaveData;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;
import com.quavizo.lhhlib.utils.CopyUtil;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.List;

public class MyGiftAdapter extends BaseRecycleViewAdapter<GiftSaveData> {
    public MyGiftAdapter(Context context, List<GiftSaveData> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder recyclerHolder, GiftSaveData s) {
        ViewHolder holder=(ViewHolder)recyclerHolder;
        holder.setImgWithUrl(R.id.iv,s.getGameicon());
        holder.setText(R.id.tv_gamename,s.getGamename()+s.getCardname());
        holder.setText(R.id.tv_data,"礼包有效期 : 2017 - 6 - 30");
        // A platform name that matches neither case sets no text on tv_plat.
        switch (s.getPlat_name()){
            case "lehihi手游":
                holder.setText(R.id.tv_plat,"(乐嗨嗨)");
                break;
            case "BTGame":
                holder.setText(R.id.tv_plat,"(BTGame)");
                break;
        }
        holder.setTextWithHtml(R.id.tv_cdkey,"兑换码 : <font color=\"#f1a502\">"+s.getCard()+"</font>");
        // A recycled row may still show the "已领取" look of the gift it showed before.
        holder.getView(R.id.btn_copy).setEnabled(true);
        holder.getView(R.id.btn_copy).setBackgroundResource(R.drawable.btn_gift_copy);
        holder.setText(R.id.tv_copy,"复制");
        holder.setImgWithResId(R.id.iv_copy,R.drawable.ic_copy);
        // Disabling the view blocks a second tap on this row until the next bind, which re-enables
        // it above. The used look is not stored in the data, so it lasts only until the row is
        // bound again.
        holder.setBtnLisener(R.id.btn_copy,v -> {
            v.setEnabled(false);
            v.setBackgroundResource(R.drawable.btn_gift_copy_yet);
            holder.setText(R.id.tv_copy,"已领取");
            holder.setImgWithResId(R.id.iv_copy,R.mipmap.gift_copy_yet);
            CopyUtil.copy(mContext,s.getCard());
            UIHelper.showToast("兑换码:"+s.getCard()+"已复制到粘贴板.");
            holder.setTextWithHtml(R.id.tv_cdkey,"兑换码 : <font color=\"#cccccc\">"+s.getCard()+"</font>");
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_mygift;
    }
}
