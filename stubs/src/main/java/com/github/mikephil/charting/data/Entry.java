// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data.Entry): the same point as i4.f_2.
package com.github.mikephil.charting.data;

public class Entry extends i4.f_2 {
    public Entry(float x, float y) {
        super(x, y);
    }
}
