// Stand-in for MPAndroidChart's LineDataSet under its obfuscated name (i4.h_2): entries o, line colour and width z, fill (A, colour x, alpha y, formatter H); other styling is kept but not drawn.
package i4;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IFillFormatter;

import java.util.List;

public class h_2 implements m4.d_2 {
    public List<? extends f_2> o;
    public int color = Color.rgb(140, 234, 255), x = Color.rgb(140, 234, 255), y = 85, B, t;
    public float z = 1f, G;
    public boolean A, I = true, j, v;
    public YAxis.AxisDependency d = YAxis.AxisDependency.LEFT;
    public IFillFormatter H;

    public h_2(String label, List<? extends f_2> o) {
        this.o = o;
    }

    public void z0(int color) {
        this.color = color;
    }

    // Value labels, circle and highlight styling, and the change notice: the plain drawing needs none of them.
    public void b() {
    }

    public void A0(int color) {
    }

    public void E0(int color) {
    }

    public void F0(float radius) {
    }

    public void B0() {
    }
}
