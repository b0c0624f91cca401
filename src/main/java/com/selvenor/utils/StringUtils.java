/*
 * Null and emptiness checks for character sequences, and null checks for any object.
 */
package com.selvenor.utils;

/**
 * 空值判断
 */
public class StringUtils {

    /** null 或长度为0 */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /** 对象为 null */
    public static boolean isBlank(Object obj) {
        // Only checks for null, so an empty string counts as not blank.
        return obj == null;
    }

    public static boolean isNotBlank(Object obj) {
        return obj != null;
    }
}
