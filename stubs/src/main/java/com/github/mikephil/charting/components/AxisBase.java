// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components.AxisBase): line, grid, label and formatter settings; axes are not drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    /**
     * These setters store nothing, while the library keeps each setting.
     */
    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }
}
