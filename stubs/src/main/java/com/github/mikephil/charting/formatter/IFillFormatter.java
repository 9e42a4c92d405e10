// Stand-in for MPAndroidChart's IFillFormatter (com.github.mikephil.charting.formatter): the y value a filled line chart fills down to.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.LineChart;

public interface IFillFormatter {
    float getFillLinePosition(m4.d_2 dataSet, LineChart chart);
}
