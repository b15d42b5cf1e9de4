package com.quavizo.lhhgame.ui.widget.layoutmanager;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

/**
 * Vertical list that leaves vertical scrolling to an enclosing scroll view, in which the list is
 * as tall as its rows; a list outside any scroll view scrolls as usual.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    private boolean inScrollView;

    public SyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        inScrollView = isInScrollView(view);
    }

    @Override
    public boolean canScrollVertically() {
        return !inScrollView && super.canScrollVertically();
    }

    static boolean isInScrollView(View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ScrollView || parent instanceof NestedScrollView) {
                return true;
            }
        }
        return false;
    }
}
