// Stand-in for MPAndroidChart's Entry under an older obfuscated name (c.b.a.a.d.i).
package c.b.a.a.d;

import com.github.mikephil.charting.data.Entry;

public class i extends Entry {
    public i(float x, float y) {
        super(x, y);
    }
}
