// Stand-in for MPAndroidChart's PieEntry under its obfuscated name (c.c.b.a.e.o).
package c.c.b.a.e;

import com.github.mikephil.charting.data.PieEntry;

public class o extends PieEntry {
    public o(float value, String label) {
        super(value, label);
    }
}
