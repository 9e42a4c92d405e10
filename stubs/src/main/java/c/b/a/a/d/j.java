// Stand-in for MPAndroidChart's LineData under an older obfuscated name (c.b.a.a.d.j).
package c.b.a.a.d;

import com.github.mikephil.charting.data.LineData;

public class j extends LineData {
}
