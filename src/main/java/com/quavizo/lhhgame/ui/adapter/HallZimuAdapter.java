/*
 * Shows the hall's initial-letter filter, drawn from the string-array resource type_zm rather than
 * from the list given by the caller. The entry equal to selectedStr is drawn disabled, and it
 * starts as "全部". setSelectedStr moves the selection, and a refresh is needed to redraw.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 游戏大厅字母适配器
 */
public class HallZimuAdapter extends BaseRecycleViewAdapter<String> {

    private String selectedStr;

    public HallZimuAdapter(Context context, List<String> datas) {
        super(context, datas);
        selectedStr = "全部";
        String[] array = context.getResources().getStringArray(R.array.type_zm);
        // Replaces the list passed to super with a fresh copy of the resource array, so the
        // caller's list is neither shown nor changed.
        mDatas = new ArrayList<>();
        for (String zimu : array) {
            mDatas.add(zimu);
        }
    }

    public void setSelectedStr(String selectedStr) {
        this.selectedStr = selectedStr;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_hall_zimu;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, String zimu) {
        ViewHolder holder1 = (ViewHolder) holder;

        TextView tv = (TextView) holder1.getView(R.id.tv_zm);
        tv.setText(zimu);
        // The "全部" starting selection only disables a label if the array contains that exact
        // string.
        if (zimu.equals(selectedStr)) {
            tv.setEnabled(false);
        } else {
            tv.setEnabled(true);
        }
    }
}
