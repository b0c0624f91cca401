// Stand-in for com.github.mikephil.charting.components.XAxis of MPAndroidChart v3.0.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/**
 * Setters store nothing here; MPAndroidChart's XAxis keeps each setting.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTH_SIDED
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count) {
    }

    public void setCenterAxisLabels(boolean enabled) {
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
    }
}
