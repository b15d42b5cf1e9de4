/*
 * Row tap callback from BaseRecycleViewAdapter, given holder, item and adapter position.
 */
package com.quavizo.lhhlib.ui.adapter;

public interface OnItemClickListener<T> {

    void onCommonItemClick(ViewHolder holder, T data, int position);

    void onLoadItemClick();
}
