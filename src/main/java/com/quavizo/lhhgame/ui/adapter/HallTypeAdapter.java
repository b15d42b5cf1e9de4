/*
 * Shows the hall's game-genre filter as labels, with the selected genre drawn disabled. The
 * constructor adds an "all types" entry at the front of the caller's own list and selects it.
 * setSelectedStr then moves the selection by the full genre name.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.GenreBean;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

/**
 * @desc 游戏大厅游戏类型适配器
 */
public class HallTypeAdapter extends BaseRecycleViewAdapter<GenreBean> {

    private String selectedStr = "";

    public HallTypeAdapter(Context context, List<GenreBean> datas) {
        super(context, datas);
        // Mutates the passed list, so building a second adapter on the same list inserts a second
        // "all types" entry.
        datas.add(0, new GenreBean("全部类型"));
        selectedStr = datas.get(0).getGenre_name();
    }

    public void setSelectedStr(String selectedStr) {
        this.selectedStr = selectedStr;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_hall_type;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, GenreBean s) {
        ViewHolder holder1 = (ViewHolder) holder;
        String genre_name = s.getGenre_name();
        TextView tv = (TextView) holder1.getView(R.id.tv);
        // Only the displayed text is shortened for one long genre name; the comparison below still
        // uses the full name, so setSelectedStr must receive the full name.
        tv.setText(genre_name.equals("角色扮演副本类") ? "副本类" : genre_name);
        if (selectedStr.equals(genre_name)) {
            tv.setEnabled(false);
        } else {
            tv.setEnabled(true);
        }
    }
}
