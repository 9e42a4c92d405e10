// Stand-in for MPAndroidChart's PieDataSet under its obfuscated name (c.c.b.a.e.n): the slices.
package c.c.b.a.e;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class n extends d_2 {
    public final List<? extends PieEntry> entries;

    public n(List<? extends PieEntry> entries, String label) {
        this.entries = entries;
    }
}
