/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. Each touch the
 * RecyclerView offers for interception is passed to a gesture detector. The detector finds the
 * child view under the gesture point and reports it, with its adapter position, to the listener
 * given to the constructor.
 */
package com.quavizo.lhhgame.ui.widget.layoutmanager;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ItemClickListener extends RecyclerView.SimpleOnItemTouchListener{
    private OnItemClickListener clickListener;
    private GestureDetectorCompat gestureDetector;
    public ItemClickListener(final RecyclerView recyclerView, OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        // The anonymous gesture listener keeps the RecyclerView passed in here, so one instance
        // only resolves children of that one list.
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && ItemClickListener.this.clickListener != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) for a child whose adapter
                    // position is not currently known.
                    ItemClickListener.this.clickListener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
            }
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && ItemClickListener.this.clickListener != null) {
                    ItemClickListener.this.clickListener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
                // The result is true whether or not a child lay under the tap.
                return true;
            }
        });
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false never claims the event, so the RecyclerView still scrolls and its
        // children still get their own touches.
        return false;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
