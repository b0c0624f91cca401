// Stand-in for com.github.mikephil.charting.components.AxisBase of MPAndroidChart v3.0: the axis
// settings the app sets, which the stand-in chart's plain bars do not use.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }
}
