// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data.LineDataSet): i4.h_2 with the setter names the older code calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet extends i4.h_2 {
    public enum Mode { LINEAR }

    public LineDataSet(List<? extends i4.f_2> entries, String label) {
        super(label, entries);
    }

    public void f(int color) {
        z0(color);
    }

    public void c(float width) {
        z = width;
    }

    public void b(boolean filled) {
        A = filled;
    }

    public void b(int fillColor) {
        x = fillColor;
    }

    public void a(Mode mode) {
        B = mode.ordinal();
    }

    public void a(YAxis.AxisDependency dependency) {
        d = dependency;
    }

    // Circle and value-text colours: not drawn.
    public void h(int color) {
    }

    public void g(int color) {
    }
}
