/*
 * Row long-press callback from BaseRecycleViewAdapter, with holder, item and position.
 */
package com.quavizo.lhhlib.ui.adapter;

public interface OnItemLongClickListener<T> {

    void onCommonItemClick(ViewHolder holder, T data, int position);
}
