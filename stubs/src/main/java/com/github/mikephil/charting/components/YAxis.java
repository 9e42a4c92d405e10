// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components.YAxis), with its AxisDependency values.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }
}
