/*
 * Rounds floats half-up to a given number of decimal places.
 */
package com.selvenor.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值格式
 */
public class FormatFactory {

    /** 四舍五入保留 scale 位小数 */
    public static float toAccurateFloat(float value, int scale) {
        // Float.toString gives the float's shortest decimal form, so 2.675f rounds from "2.675" to
        // 2.68 instead of from its binary value 2.67499… to 2.67.
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }
}
