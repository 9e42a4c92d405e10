// Stand-in for MPAndroidChart's ChartData under its obfuscated name (c.c.b.a.e.f): the data sets i_2.
package c.c.b.a.e;

import java.util.ArrayList;
import java.util.List;

public class f {
    public final List<d_2> i_2 = new ArrayList<>();
}
