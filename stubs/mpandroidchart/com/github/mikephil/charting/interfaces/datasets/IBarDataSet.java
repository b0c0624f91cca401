// Stand-in for com.github.mikephil.charting.interfaces.datasets.IBarDataSet of MPAndroidChart
// v3.0: what the stand-in chart reads to draw a set's bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor();
}
