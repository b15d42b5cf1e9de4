/*
 * Called by LoadMoreRecycleView when a downward scroll reaches the last item.
 */
package com.quavizo.lhhlib.ui.adapter;

public interface LoadMoreListener {

    void loadMore();
}
