package com.quavizo.lhhgame.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when it is pulled past its top or bottom edge, and asks
 * for more content once each time the bottom is reached.
 */
public class OverScrollView extends ScrollView {

    private OverScrollListener mListener;
    private boolean atBottom;

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmListener(OverScrollListener listener) {
        this.mListener = listener;
    }

    public void smoothScrollToTop() {
        smoothScrollTo(0, 0);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (clampedY && mListener != null) {
            // Clamped at a non-zero offset means the bottom edge.
            mListener.onOverScrolled(scrollY > 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean bottom = getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight();
        if (bottom && !atBottom && mListener != null) {
            mListener.onLoadMore();
        }
        atBottom = bottom;
    }

    public interface OverScrollListener {
        void onOverScrolled(boolean isDown);

        void onLoadMore();
    }
}
