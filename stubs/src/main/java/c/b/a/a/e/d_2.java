// Stand-in for MPAndroidChart's axis value formatter under an older obfuscated name (c.b.a.a.e.d_2): callers override a(value, axis) with either axis type.
package c.b.a.a.e;

import com.github.mikephil.charting.components.AxisBase;

public abstract class d_2 {
    public String a(float value, AxisBase axis) {
        return a(value, (c.b.a.a.c.a_2) axis);
    }

    public String a(float value, c.b.a.a.c.a_2 axis) {
        return String.valueOf(value);
    }
}
