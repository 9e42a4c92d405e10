// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components): enabled flag a; the plain charts do not draw it.
package com.github.mikephil.charting.components;

public class Description {
    public boolean a = true;

    public void a(boolean enabled) {
        a = enabled;
    }

    public void a(String text) {
    }
}
