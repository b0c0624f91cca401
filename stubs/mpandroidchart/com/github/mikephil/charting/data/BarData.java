// Stand-in for com.github.mikephil.charting.data.BarData of MPAndroidChart v3.0: the bar sets
// of a chart, their bar width, and grouping of the sets' bars side by side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {

    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** The stand-in chart computes its range when it draws, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }

    /** The stand-in chart draws no value labels. */
    public void setValueTextSize(float size) {
    }

    /** The stand-in chart draws no value labels. */
    public void setValueFormatter(IValueFormatter formatter) {
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Width of one group: one bar of each set with its space, plus the space between groups. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    /**
     * Puts entry i of every set side by side in group i, groups starting at fromX one group width
     * apart: half the group space, then each set's bar in the middle of its bar width plus bar
     * space, then the other half of the group space.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Unlike MPAndroidChart, which throws a RuntimeException when there are fewer than two
        // sets, this groups one set or none as well.
        int groups = 0;
        for (IBarDataSet set : dataSets) {
            groups = Math.max(groups, set.getEntryCount());
        }
        float x = fromX;
        for (int i = 0; i < groups; i++) {
            x += groupSpace / 2f;
            for (IBarDataSet set : dataSets) {
                x += (barSpace + barWidth) / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x);
                }
                x += (barWidth + barSpace) / 2f;
            }
            x += groupSpace / 2f;
        }
    }
}
