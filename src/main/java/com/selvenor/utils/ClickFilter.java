/*
 * Debounces clicks with one static timestamp shared by every caller: a call within 1000 ms of the
 * last accepted call counts as a repeat.
 */
package com.selvenor.utils;

/**
 * 防止重复点击
 */
public class ClickFilter {
    private static final long INTERVAL = 1000L;
    private static long lastClickTime;

    /** 距上次点击不足1秒时返回 true（视为重复点击） */
    public static boolean filter() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < INTERVAL) {
            return true;
        }
        // Only accepted clicks move the timestamp, so rapid repeated taps do not keep extending
        // the blocked window.
        lastClickTime = time;
        return false;
    }
}
