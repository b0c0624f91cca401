/*
 * Thin wrappers over android.util.Log, plus a helper that splits long messages into fixed-size
 * pieces at info level.
 */
package com.selvenor.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogsUtils {
    /** logcat 单条日志的长度上限 */
    private static final int MAX_LENGTH = 3000;

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** 长日志分段输出 */
    public static void longLog(String tag, String msg) {
        if (msg == null) {
            Log.i(tag, "null");
            return;
        }
        // Logs 3000-character slices, e.g. 7000 characters go out as 0–3000, 3000–6000 and
        // 6000–7000. An empty string logs nothing.
        for (int i = 0; i < msg.length(); i += MAX_LENGTH) {
            Log.i(tag, msg.substring(i, Math.min(msg.length(), i + MAX_LENGTH)));
        }
    }
}
