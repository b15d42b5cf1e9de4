/*
 * Binds genre entries into rows of a single text view, shortening one specific genre name and
 * showing every other name unchanged.
 */
package com.quavizo.lhhgame.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.data.GenreBean;
import com.quavizo.lhhlib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.lhhlib.ui.adapter.ViewHolder;

import java.util.List;

public class TypeItemAdapter extends BaseRecycleViewAdapter<GenreBean> {

    public TypeItemAdapter(Context context, List<GenreBean> genre_list) {
        super(context, genre_list);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, GenreBean bean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String genre_name = bean.getGenre_name();
        // The comparison is exact, so variants of the name are left as they are; a null genre name
        // throws here.
        if (genre_name.equals("角色扮演副本类")) {
            genre_name = "副本类";
        }
        viewHolder.setText(R.id.tv, genre_name);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_type_item;
    }
}
