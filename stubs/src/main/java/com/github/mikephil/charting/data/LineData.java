// Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting.data.LineData): i4.g_2; a(set) adds a data set.
package com.github.mikephil.charting.data;

public class LineData extends i4.g_2 {
    public void a(LineDataSet set) {
        i.add(set);
    }
}
