/*
 * Reserves a strip under every row except the last and paints the drawable into it. getItemOffsets
 * makes the space and onDraw fills it, and both use height() and isLast(), so the gap and the
 * drawing always match in size and in which rows get them.
 */
package com.quavizo.lhhlib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the drawable between the rows of a vertical list (not after the last row).
 */
public class ItemDivider extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public ItemDivider(Context context, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
    }

    private int height() {
        // A drawable with no intrinsic height, such as a plain color that reports -1, still gets a
        // 1px strip.
        return Math.max(1, mDivider.getIntrinsicHeight());
    }

    private boolean isLast(View child, RecyclerView parent) {
        int pos = parent.getChildAdapterPosition(child);
        // A view being removed has NO_POSITION and gets no divider. With 5 items, positions 0 to 3
        // get one and position 4 does not.
        return pos == RecyclerView.NO_POSITION || parent.getAdapter() == null
                || pos >= parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps the divider attached to a row while that row animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + height());
            mDivider.draw(c);
        }
    }
}
