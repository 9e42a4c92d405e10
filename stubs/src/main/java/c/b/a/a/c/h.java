// Stand-in for MPAndroidChart's XAxis under an older obfuscated name (c.b.a.a.c.h): position, label rotation and label formatter (not drawn); a_2 holds the position values.
package c.b.a.a.c;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;

public class h extends AxisBase {
    public static final class a_2 {
        public static final XAxis.XAxisPosition BOTH_SIDED = XAxis.XAxisPosition.BOTH_SIDED;
    }

    public void a(XAxis.XAxisPosition position) {
    }

    public void c(float rotation) {
    }

    public void a(c.b.a.a.e.d_2 formatter) {
    }
}
