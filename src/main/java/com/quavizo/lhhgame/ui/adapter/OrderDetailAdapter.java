/*
 * Binds order records into rows showing the time, the negated total, a remark tagged as a first or
 * renewal top-up with a coloured payment status, and two buttons. Each bind rewires both buttons
 * to the current bean: one opens the renewal payment screen, the other pops a dialog showing the
 * platform account with a copy action.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.order.OrderList;
import com.quavizo.lhhgame.ui.activity.XuPayActivity;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;
import com.quavizo.lhhlib.utils.CopyUtil;
import com.quavizo.lhhlib.utils.DateUtils;
import com.quavizo.lhhlib.utils.DialogUtils;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.List;

public class OrderDetailAdapter extends BaseRecycleViewAdapter<OrderList.DataBean> {
    public OrderDetailAdapter(Context context, List<OrderList.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, OrderList.DataBean bean) {
        ViewHolder viewHolder = (ViewHolder) holder;


        String paytime = bean.getCreatetime();

        // Createtime holds epoch seconds as a string and is scaled to milliseconds, e.g.
        // "1600000000" becomes 1600000000000; a null or non-numeric value throws from parseLong.
        String time = DateUtils.getDataString(Long.parseLong(paytime) * 1000L);
        viewHolder.setText(R.id.tv_time, time);
        viewHolder.setText(R.id.tv_price, "-" + bean.getTotal_pay());
        String xupay;
        // Only ordertype "1" counts as a first top-up; any other value gets the renewal label, and
        // a null ordertype throws here.
        if (bean.getOrdertype().equals("1")) {
            xupay = "首充";
        } else {
            xupay = "续充";
        }
        // Paystatus values other than 1, 3, 5 and 10 leave state empty, so the remark ends with
        // empty red brackets.
        String state = "";
        switch (bean.getPaystatus()) {
            case "1":
                state = "未支付";
                break;
            case "3":
                state = "充值中";
                break;
            case "5":
                state = "已退货";
                break;
            case "10":
                state = "已完成";
                break;
        }
        viewHolder.setTextWithHtml(R.id.tv_remark, bean.getRemark() + xupay + "<font color=\"#e65349\">( " + state + " )</font>");

        //续充
        viewHolder.setBtnLisener(R.id.btn_xupay, v -> {

            mContext.startActivity(new Intent(mContext, XuPayActivity.class));
        });

        //账户信息
        viewHolder.setBtnLisener(R.id.btn_account, v -> {
            // A new dialog is inflated on every click, and the copy listener captures this row's
            // bean, so it copies the same account the dialog shows.
            Dialog dialog = DialogUtils.showCustomDlgs(mContext, R.layout.dlg_show_game_account);
            TextView tvCopy = (TextView) dialog.findViewById(R.id.tv_copy);
            TextView tvAccount = (TextView) dialog.findViewById(R.id.tv_account);
            tvAccount.setText(bean.getPlat_user());
            tvCopy.setOnClickListener(view -> {
                CopyUtil.copy(mContext, bean.getPlat_user());
                UIHelper.showToast("账号已复制到粘贴板.");
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_order_detail;
    }
}
