// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data.PieDataSet): c.c.b.a.e.n with the setters the older code calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends c.c.b.a.e.n {
    public PieDataSet(List<? extends PieEntry> entries, String label) {
        super(entries, label);
    }

    public void a(boolean drawValues) {
        m = drawValues;
    }

    public void a(int[] colors) {
        a = c.c.b.a.k.a_2.a(colors);
    }
}
