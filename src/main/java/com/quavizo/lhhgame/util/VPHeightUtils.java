/*
 * Sizes a ViewPager to full width, with a height equal to the screen width divided by a
 * width-to-height ratio.
 */
package com.quavizo.lhhgame.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

/**
 * ViewPager 比例大小
 */

public class VPHeightUtils {

    // 根据宽高比设置viewpager 高度(等比例)
    private static int getViewPagerHeight(Context mContext, float hw) {
        // Uses the display width rather than the pager's own width, so 1080 px with hw 2.0 gives
        // 540 px; the cast drops any fraction.
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        float heightPixels = widthPixels / hw;
        return (int) heightPixels;

    }

    /**
     * The pager must already have layout params, because getLayoutParams is modified directly.
     */
    public static void setViewPagerHeight(ViewPager vp, float hw) {
        ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = getViewPagerHeight(vp.getContext(), hw);
        vp.setLayoutParams(layoutParams);
    }
}
