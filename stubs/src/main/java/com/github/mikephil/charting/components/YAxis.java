// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components.YAxis), with its AxisDependency and label position values; label position and scale settings are not drawn.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /**
     * The library also has RIGHT and OUTSIDE_CHART.
     */
    public enum AxisDependency { LEFT }

    public enum YAxisLabelPosition { INSIDE_CHART }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setUseAutoScaleMinRestriction(boolean enabled) {
    }

    public void setUseAutoScaleMaxRestriction(boolean enabled) {
    }
}
