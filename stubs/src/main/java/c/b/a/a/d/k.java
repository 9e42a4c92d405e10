// Stand-in for MPAndroidChart's LineDataSet under an older obfuscated name (c.b.a.a.d.k); a_2 holds its Mode values.
package c.b.a.a.d;

import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class k extends LineDataSet {
    public static final class a_2 {
        public static final Mode LINEAR = Mode.LINEAR;
    }

    public k(List<? extends i4.f_2> entries, String label) {
        super(entries, label);
    }
}
