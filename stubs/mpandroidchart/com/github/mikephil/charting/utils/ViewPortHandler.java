// Stand-in for com.github.mikephil.charting.utils.ViewPortHandler of MPAndroidChart v3.0 (only
// named as a parameter type by the app).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
