/*
 * RecyclerView that watches scrolls and asks its LoadMoreListener for more items when a downward
 * scroll brings the last adapter item into view; isLoading then blocks further asks until
 * loadFinish clears it.
 */
package com.quavizo.lhhlib.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Calls loadMore() once when a downward scroll shows the last item; loadFinish() allows the next call.
 */
public class LoadMoreRecycleView extends RecyclerView {

    private LoadMoreListener mLoadMoreListener;
    private boolean isLoading;

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Ends the loading state, whatever the argument.
     */
    public void loadFinish(Object obj) {
        isLoading = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Layout passes report dy of 0, so a list too short to scroll never triggers a load.
        if (dy <= 0 || isLoading || mLoadMoreListener == null || getAdapter() == null) {
            return;
        }
        int last;
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getChildCount() > 0) {
            last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        } else {
            return;
        }
        // With 20 items, a last visible position of 19 starts a load; -1 (NO_POSITION) never does.
        if (last >= 0 && last == getAdapter().getItemCount() - 1) {
            isLoading = true;
            mLoadMoreListener.loadMore();
        }
    }
}
