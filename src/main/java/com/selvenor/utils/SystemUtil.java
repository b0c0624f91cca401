/*
 * Returns the device model, Android release string and brand straight from the Build constants.
 */
package com.selvenor.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class SystemUtil {

    /** 手机型号 */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** 系统版本 */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 手机厂商 */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
