/*
 * Binds records into rows showing time, balance, amount and type name, rewriting one term inside
 * the type name before display.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.order.PtbList;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;
import com.quavizo.lhhlib.utils.DateUtils;

import java.util.List;

public class PtbDetailAdapter extends BaseRecycleViewAdapter<PtbList.DataBean> {
    public PtbDetailAdapter(Context context, List<PtbList.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, PtbList.DataBean bean) {
        ViewHolder viewHolder = (ViewHolder) holder;


        String paytime = bean.getAdd_time();

        // Add_time holds epoch seconds in a string, multiplied by 1000L into milliseconds; a null
        // or non-numeric value throws.
        String time = DateUtils.getDataString(Long.parseLong(paytime) * 1000L);
        viewHolder.setText(R.id.tv_time, time);
        viewHolder.setText(R.id.tv_plate, bean.getBalance());
        // Concatenating with "" turns the amount into text whatever its type, and a null amount
        // shows as "null".
        viewHolder.setText(R.id.tv_price, bean.getAmount() + "");
        String typename = bean.getTypename();
        // replace substitutes every occurrence of the term, not just the first.
        if (typename.contains("阿喜鱼")) {
            typename = typename.replace("阿喜鱼", "代金券");
        }

        viewHolder.setText(R.id.tv_state, typename);


    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_ptb_detial;
    }
}
