/*
 * Grid layout manager that turns off its own vertical scrolling when any ancestor is a ScrollView
 * or NestedScrollView, so the enclosing view does the scrolling.
 */
package com.quavizo.lhhgame.ui.widget.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Grid that, like SyLinearLayoutManager, leaves vertical scrolling to an enclosing scroll view.
 */
public class SyGridLayoutManager extends GridLayoutManager {

    private boolean inScrollView;

    public SyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The ancestor chain is known only once attached, so the check is redone on each attach.
        inScrollView = SyLinearLayoutManager.isInScrollView(view);
    }

    @Override
    public boolean canScrollVertically() {
        return !inScrollView && super.canScrollVertically();
    }
}
