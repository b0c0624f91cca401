/*
 * Shows toasts through one shared Toast, so showShort and showLong replace the message on screen
 * rather than queueing new toasts. The first such call creates the Toast from its own context, and
 * later calls only change its text and duration. The show methods always build a new Toast.
 * Setting isShow to false turns off every method.
 */
package cn.com.cymevan.epumping.staff.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * toast工具类
 */
public class T {
    /**
     * Created from the context of the first showShort or showLong call and never cleared here.
     */
    private static Toast toast;

    /**
     * 是否显示toast
     */
    public static boolean isShow = true;

    /**
     * 私有化类
     */
    private T() {
        // Throwing here stops instances even when the constructor is reached through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 短时间显示Toast
     *
     * @param context
     * @param message
     */
    public static void showShort(Context context, CharSequence message) {
        // Null text and the literal text "null" show nothing; a null context also returns before
        // the first toast is built.
        if (null == message || "null".equals(message)) return;
        if (isShow)
            if (toast == null) {
                if (context == null) return;
                toast = Toast.makeText(context, message + "", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                toast.setText(message);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }

    }

    /**
     * 短时间显示Toast
     *
     * @param context
     * @param message
     */
    public static void showShort(Context context, int message) {
        if (isShow)
            if (toast == null) {
                // message + "" shows the number's digits rather than looking the number up as a
                // string resource.
                toast = Toast.makeText(context, message + "", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                toast.setText(message + "");
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
    }

    /**
     * 长时间显示Toast
     *
     * @param context
     * @param message
     */
    public static void showLong(Context context, CharSequence message) {
        if (isShow)
            if (toast == null) {
                toast = Toast.makeText(context, message + "", Toast.LENGTH_LONG);
                toast.show();
            } else {
                toast.setText(message + "");
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            }
    }

    /**
     * 长时间显示Toast
     *
     * @param context
     * @param message
     */
    public static void showLong(Context context, int message) {
        if (isShow)
            if (toast == null) {
                toast = Toast.makeText(context, message + "", Toast.LENGTH_LONG);
                toast.show();
            } else {
                toast.setText(message + "");
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            }
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param message
     * @param duration
     */
    public static void show(Context context, CharSequence message, int duration) {
        if (isShow)
            Toast.makeText(context, message, duration).show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param message
     * @param duration
     */
    public static void show(Context context, int message, int duration) {
        // makeText(Context, int, int) takes message as a string resource id, unlike showShort(int)
        // and showLong(int), which show the digits.
        if (isShow)
            Toast.makeText(context, message, duration).show();
    }
}
