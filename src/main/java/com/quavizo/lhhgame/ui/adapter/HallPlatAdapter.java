/*
 * Shows the hall's platform filter as a row of labels. Exactly one name, selectedStr, is drawn
 * disabled to mark it as chosen, and every other label stays enabled. The first platform starts
 * out selected, and callers move the selection with setSelectedStr and then refresh the list.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.hall.PlatBean;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

/**
 * @desc 游戏大厅平台适配器
 */
public class HallPlatAdapter extends BaseRecycleViewAdapter<PlatBean> {

    private String selectedStr = "";

    public HallPlatAdapter(Context context, List<PlatBean> datas) {
        super(context, datas);
        // With an empty list, selectedStr stays "" and no label is disabled.
        if (datas.size() > 0) {

            PlatBean platBean = datas.get(0);
            // Renames one specific first-entry name in the caller's bean in place, before it is
            // copied to selectedStr, so the stored selection matches the label that is drawn. A
            // null plat_name here throws NullPointerException.
            if(platBean.getPlat_name().equals("lehihi手游")){
                platBean.setPlat_name("乐嗨嗨");
            }

            selectedStr = datas.get(0).getPlat_name();
        }
    }

    public void setSelectedStr(String selectedStr) {
        this.selectedStr = selectedStr;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_hall_plat;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, PlatBean s) {
        ViewHolder holder1 = (ViewHolder) holder;
        String plat_name = s.getPlat_name();
        TextView tv = (TextView) holder1.getView(R.id.tv);
        tv.setText(plat_name);
        // Matching is by name, so two platforms with the same name would both appear selected.
        if (selectedStr.equals(plat_name)) {
            tv.setEnabled(false);
        } else {
            tv.setEnabled(true);
        }
    }
}
