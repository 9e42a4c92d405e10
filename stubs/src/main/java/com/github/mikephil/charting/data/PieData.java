// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data.PieData): c.c.b.a.e.m; the setters apply to every data set.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import c.c.b.a.e.d_2;

public class PieData extends c.c.b.a.e.m {
    public PieData(PieDataSet set) {
        super(set);
    }

    public void a(c.c.b.a.f.f formatter) {
        for (d_2 set : i_2) set.a(formatter);
    }

    public void b(int color) {
        for (d_2 set : i_2) {
            set.b.clear();
            set.b.add(color);
        }
    }

    public void a(float textSize) {
        for (d_2 set : i_2) set.a(textSize);
    }

    public void a(Typeface typeface) {
        for (d_2 set : i_2) set.g_3 = typeface;
    }
}
