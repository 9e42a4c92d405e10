// Stand-in for MPAndroidChart's YAxis under its obfuscated name (h4.i_2): the styling fields written (kept, not drawn); a_2 holds the AxisDependency values.
package h4;

import com.github.mikephil.charting.components.YAxis;

public class i_2 extends YAxis {
    public static final class a_2 {
        public static final AxisDependency LEFT = AxisDependency.LEFT;
    }

    public int n, e, G, i;
    public boolean o, p, q, r, t, A, B;
}
