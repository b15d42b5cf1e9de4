/*
 * Vertical text ticker built on TextSwitcher: makeView supplies single-line, end-ellipsized
 * TextViews, and a posted Runnable swaps in the next string every 3000 ms, sliding it up from
 * below while the old one leaves at the top over 300 ms. setTexts restarts from the first string,
 * and attaching or detaching the view starts or stops the timer.
 */
package com.quavizo.lhhgame.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical ticker: shows the texts one at a time, each sliding up in turn every few seconds.
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long INTERVAL = 3000;
    private List<String> texts = new ArrayList<>();
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with three texts the index runs 0, 1, 2, 0.
            index = (index + 1) % texts.size();
            setText(texts.get(index));
            postDelayed(this, INTERVAL);
        }
    };

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before any setText, since the factory supplies the views the switcher
        // alternates between.
        setFactory(this);
        // Offsets are fractions of the view's own height: 1 starts a full height below, -1 ends a
        // full height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    public void setTexts(List<String> list) {
        // Dropping a pending tick first keeps a single timer when setTexts is called again.
        removeCallbacks(next);
        texts = list;
        index = 0;
        // Expects at least one text; the first is shown at once, without animation.
        setCurrentText(list.get(0));
        if (list.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        if (texts.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
