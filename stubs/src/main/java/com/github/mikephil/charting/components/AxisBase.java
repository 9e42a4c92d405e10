// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components.AxisBase): c.b.a.a.c.a_2.
package com.github.mikephil.charting.components;

public class AxisBase extends c.b.a.a.c.a_2 {
}
