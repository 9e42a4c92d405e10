// Stand-in for MPAndroidChart's YAxis under an older obfuscated name (c.b.a.a.c.i): only its AxisDependency values (a_2) are used.
package c.b.a.a.c;

import com.github.mikephil.charting.components.YAxis;

public class i extends YAxis {
    public static final class a_2 {
        public static final AxisDependency LEFT = AxisDependency.LEFT;
    }
}
