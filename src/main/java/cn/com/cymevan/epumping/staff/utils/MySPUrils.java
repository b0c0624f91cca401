/*
 * Stores and reads strings under a key through SPUtils, and rebuilds a User from stored JSON text.
 */
package cn.com.cymevan.epumping.staff.utils;

import android.content.Context;

import cn.com.cymevan.epumping.staff.mode.User;

import com.alibaba.fastjson.JSON;

public class MySPUrils {
    /**
     * 缓存用户类
     *
     * @param key ：String
     */
    public static User getUser(Context context, String key) {
        // An absent key comes back as the "" default and yields null; any other text is parsed
        // with fastjson, so it must be JSON for a User. The cast throws ClassCastException if the
        // stored value is not a String.
        String textString = (String) SPUtils.get(context, key, "");
        User userInfo = null;
        if ("".equals(textString)) {

        } else {
            userInfo = JSON.parseObject(textString, User.class);
        }
        return userInfo;

    }

    /**
     * @param key ：String
     */
    public static String getString(Context context, String key) {
        String textString = (String) SPUtils.get(context, key, "");
        return textString;

    }

    /**
     * @param key ：String
     */
    public static void putUser(Context context, String key, String value) {
        // Stores the text exactly as given; getUser can read it back only if it is User JSON.
        SPUtils.put(context, key, value);
    }

    /**
     * @param key ：String
     */
    public static void removeUser(Context context, String key) {
        SPUtils.remove(context, key);
    }

}
