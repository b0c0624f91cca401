// Stand-in for com.github.mikephil.charting.formatter.IndexAxisValueFormatter of MPAndroidChart
// v3.0: axis labels by index. The stand-in chart draws no axis labels.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter {

    /**
     * The labels are dropped here; MPAndroidChart's formatter keeps them and gives one per index.
     */
    public IndexAxisValueFormatter(Collection<String> values) {
    }
}
