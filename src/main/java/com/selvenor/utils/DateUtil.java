/*
 * Reads the current year and month from a Calendar in the default time zone and locale.
 */
package com.selvenor.utils;

import java.util.Calendar;

/**
 * 当前年月
 */
public class DateUtil {

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 到 12 */
    public static int getNowMonth() {
        // Calendar.MONTH counts from zero, so January's 0 is returned as 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
