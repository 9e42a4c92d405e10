// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components.Legend): c.b.a.a.c.e_2 with the public placement values.
package com.github.mikephil.charting.components;

public class Legend extends c.b.a.a.c.e_2 {
    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendOrientation { HORIZONTAL }
}
