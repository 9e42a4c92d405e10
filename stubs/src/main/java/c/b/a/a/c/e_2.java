// Stand-in for MPAndroidChart's Legend under an older obfuscated name (c.b.a.a.c.e_2): enabled flag a and placement; g, d_2, e_3 hold the placement values. Not drawn.
package c.b.a.a.c;

import com.github.mikephil.charting.components.Legend;

public class e_2 {
    public static final class g {
        public static final Legend.LegendVerticalAlignment BOTTOM = Legend.LegendVerticalAlignment.BOTTOM;
    }

    public static final class d_2 {
        public static final Legend.LegendHorizontalAlignment CENTER = Legend.LegendHorizontalAlignment.CENTER;
    }

    public static final class e_3 {
        public static final Legend.LegendOrientation HORIZONTAL = Legend.LegendOrientation.HORIZONTAL;
    }

    public boolean a = true;

    public void a(boolean enabled) {
        a = enabled;
    }

    public void a(Legend.LegendVerticalAlignment alignment) {
    }

    public void a(Legend.LegendHorizontalAlignment alignment) {
    }

    public void a(Legend.LegendOrientation orientation) {
    }

    public void b(boolean b) {
    }

    public void c(boolean c) {
    }
}
