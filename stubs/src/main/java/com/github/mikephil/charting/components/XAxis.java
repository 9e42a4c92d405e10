// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components.XAxis): c.b.a.a.c.h with the public position values.
package com.github.mikephil.charting.components;

public class XAxis extends c.b.a.a.c.h {
    public enum XAxisPosition { BOTH_SIDED }
}
