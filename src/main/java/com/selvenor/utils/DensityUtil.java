/*
 * Converts dp to pixels using the display density and reports the screen width in pixels.
 */
package com.selvenor.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10 dp
        // at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    /** 屏幕宽度(px) */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
