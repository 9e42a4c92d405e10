// Stand-in for MPAndroidChart's BaseDataSet under its obfuscated name (c.c.b.a.e.d_2): colours a, value colours b, typeface g_3, value flag m; only a is drawn.
package c.c.b.a.e;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public List<Integer> a = new ArrayList<>(), b = new ArrayList<>();
    public Typeface g_3;
    public boolean m = true;

    public void a(c.c.b.a.f.f formatter) {
    }

    public void a(float textSize) {
    }
}
