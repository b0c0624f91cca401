/*
 * Rounds a decimal string half-up to a given scale.
 */
package com.selvenor.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字处理
 */
public class DigitalUtils {

    /** 四舍五入保留 scale 位小数，如 ("3.14159", 2) 得 "3.14" */
    public static String RoundOf(String number, int scale) {
        // toPlainString avoids exponent notation. A non-numeric string throws
        // NumberFormatException.
        return new BigDecimal(number).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
