// Stand-in for com.github.mikephil.charting.components.YAxis of MPAndroidChart v3.0.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    /**
     * The position is ignored here; MPAndroidChart's YAxis keeps it for placing the labels.
     */
    public void setPosition(YAxisLabelPosition position) {
    }
}
