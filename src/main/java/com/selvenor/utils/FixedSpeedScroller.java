/*
 * A Scroller whose scrolls always last mDuration milliseconds, whatever duration the caller asks
 * for.
 */
package com.selvenor.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 固定时长的 Scroller，用于控制 ViewPager 的翻页速度
 */
public class FixedSpeedScroller extends Scroller {
    /**
     * Default length of every scroll in milliseconds until setmDuration changes it.
     */
    private int mDuration = 1500;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored. Each startScroll reads mDuration once, so changes
        // apply from the next scroll.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Also overridden so the four-argument form uses mDuration instead of Scroller's built-in
        // default.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
