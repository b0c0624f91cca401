/*
 * Holds shared SimpleDateFormat instances in the China locale, plus helpers that parse, format,
 * shift and compare date strings with them. Conversion between patterns parses with one format and
 * prints with another. Day differences set both dates to midnight before dividing by one day's
 * milliseconds. The parsing helpers catch every exception and return the input, -1 or false
 * instead.
 */
package com.selvenor.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式与转换
 */
public class TimeUtil {
    /** 服务器时间 */
    public static final SimpleDateFormat FORMAT_YYYY_MM_DD_T_HH_MM_SS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
    /**
     * The server pattern with three millisecond digits after the seconds.
     */
    public static final SimpleDateFormat FORMAT_YYYY_MM_DD_T_HH_MM_ss_SSS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_YYYY_MM_DD_HH_MM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_YYYY_MM_DD_HH = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_YYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_YYYY_MM = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_YY_MM_DD = new SimpleDateFormat("yy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_YYMMDDHH = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Digits only, 14 characters, so values sort correctly as plain strings.
     */
    public static final SimpleDateFormat FORMAT_YYYYMMDDHHMMSS = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_YYMM = new SimpleDateFormat("yyyyMM", Locale.CHINA);
    /** 日期选择器 */
    public static final SimpleDateFormat FORMAT_DATE_YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_DATE_YYY_MM_DD = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_DATE_YY_M_D_HH_MM = new SimpleDateFormat("yy/M/d HH:mm", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_YY_MM = new SimpleDateFormat("yyyy/MM", Locale.CHINA);
    public static final SimpleDateFormat YYYY__MM__DD_HH_MM = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
    /** 中文显示 */
    public static final SimpleDateFormat FORMAT_YYYYyMMmDDd = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_YYYYyMmDd = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_YYYYyMMM = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_MMCC_DDCC = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_MCC_DCC = new SimpleDateFormat("M月d日", Locale.CHINA);
    /** 短格式 */
    public static final SimpleDateFormat FORMAT_MM_DD_HH_MM = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat MM_DD_HH_MM = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat M_D_HH_MM = new SimpleDateFormat("M/d HH:mm", Locale.CHINA);
    public static final SimpleDateFormat MMDD = new SimpleDateFormat("MM/dd", Locale.CHINA);
    public static final SimpleDateFormat M_D = new SimpleDateFormat("M/d", Locale.CHINA);
    public static final SimpleDateFormat HH_MM = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_DD = new SimpleDateFormat("dd", Locale.CHINA);

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * 时间格式转换：按 from 解析，按 to 输出；解析失败时原样返回
     */
    public static String formatInterTransformation(String time, SimpleDateFormat from, SimpleDateFormat to) {
        try {
            // SimpleDateFormat is lenient by default and stops reading once the pattern matches,
            // so out-of-range fields roll over and trailing text is ignored instead of failing.
            return to.format(from.parse(time));
        } catch (Exception e) {
            // A null time or one that does not match from is returned unchanged.
            return time;
        }
    }

    /** 当前时间 */
    public static String currentTime(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /** 格式化 Date 或毫秒数 */
    public static String formatTime(SimpleDateFormat format, Object time) {
        // DateFormat.format(Object) takes a Date or a Number read as epoch milliseconds. Any other
        // type throws IllegalArgumentException.
        return format.format(time);
    }

    /** 今天，yyyy-MM-dd */
    public static String getNowDate() {
        return FORMAT_YYYY_MM_DD.format(new Date());
    }

    /** 昨天，yyyy-MM-dd */
    public static String getLastDay() {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries across month and year boundaries.
        c.add(Calendar.DATE, -1);
        return FORMAT_YYYY_MM_DD.format(c.getTime());
    }

    /** 上个月的今天，yyyy-MM-dd */
    public static String getLastMonth() {
        Calendar c = Calendar.getInstance();
        // If the day does not exist in the previous month, it is clamped to that month's last day,
        // e.g. the 31st becomes the 30th.
        c.add(Calendar.MONTH, -1);
        return FORMAT_YYYY_MM_DD.format(c.getTime());
    }

    /**
     * time 所在日期到今天相差的天数（同一天为0）；解析失败返回 -1
     */
    public static int differDays(String time, SimpleDateFormat format) {
        try {
            Calendar from = Calendar.getInstance();
            // The string is parsed in the format's time zone, which is the default zone unless
            // changed.
            from.setTime(format.parse(time));
            Calendar to = Calendar.getInstance();
            // Clearing the time fields on both dates counts calendar days, so 23:00 yesterday
            // against 01:00 today gives 1, not 0.
            for (Calendar c : new Calendar[]{from, to}) {
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
            }
            // Rounding absorbs 23- and 25-hour days around clock changes, e.g. 47 hours / 24 =
            // 1.96, which rounds to 2. Dates after today give negative values.
            return Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (float) DAY_MILLIS);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * time1 是否早于 time2；任一无法解析时为 false
     */
    public static boolean isDateSize(String time1, String time2, SimpleDateFormat format) {
        try {
            // Uses a strict comparison, so two equal times give false.
            return format.parse(time1).before(format.parse(time2));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 服务器时间 yyyy-MM-ddTHH:mm:ss 转为 dd/MM/yy HH:mm
     */
    public static String timeGeshihua(String time) {
        // Builds a new formatter for each call. The output is day-first with a two-digit year, and
        // input that does not parse is returned as is.
        return formatInterTransformation(time, FORMAT_YYYY_MM_DD_T_HH_MM_SS, new SimpleDateFormat("dd/MM/yy HH:mm", Locale.CHINA));
    }
}
