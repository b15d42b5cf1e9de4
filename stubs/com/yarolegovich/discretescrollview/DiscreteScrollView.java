// Replaces DiscreteScrollView (com.yarolegovich.discretescrollview): a horizontal RecyclerView that stops with one item centred and lets a ScaleTransformer scale items by their distance from the centre.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

/**
 * Snapping comes from a PagerSnapHelper on a LinearLayoutManager, and each layout or scroll passes
 * every child's clamped distance from the centre to the transformer.
 */
public class DiscreteScrollView extends RecyclerView {

    private int transitionTimeMillis = 300;
    private ScaleTransformer transformer;
    private int pendingCentre = NO_POSITION;

    /** Snaps the nearest item to the centre, taking transitionTimeMillis for the move. */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper() {
        @Override
        protected SmoothScroller createScroller(LayoutManager layoutManager) {
            return new LinearSmoothScroller(getContext()) {
                @Override
                protected void onTargetFound(View target, State state, Action action) {
                    int[] distance = calculateDistanceToFinalSnap(layoutManager, target);
                    action.update(distance[0], distance[1], transitionTimeMillis, new DecelerateInterpolator());
                }
            };
        }
    };

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always horizontal here; the library reads its orientation from a layout attribute.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionTimeMillis = millis;
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
        requestLayout();
    }

    /** The item is centred once it has been laid out. */
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        pendingCentre = position;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View item = pendingCentre == NO_POSITION ? null : getLayoutManager().findViewByPosition(pendingCentre);
        if (item != null) {
            pendingCentre = NO_POSITION;
            scrollBy((item.getLeft() + item.getRight() - getWidth()) / 2, 0);
        }
        transformItems();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformItems();
    }

    private void transformItems() {
        if (transformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float offset = ((child.getLeft() + child.getRight()) / 2f - centre) / Math.max(1, child.getWidth());
            transformer.transformItem(child, Math.max(-1f, Math.min(1f, offset)));
        }
    }
}
