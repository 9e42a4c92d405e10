// Stand-in for MPAndroidChart's LineData under its obfuscated name (i4.g_2): the data sets i.
package i4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class g_2 {
    public List<h_2> i = new ArrayList<>();

    public g_2(h_2... sets) {
        i.addAll(Arrays.asList(sets));
    }

    public int d() {
        return i.size();
    }

    public h_2 c(int index) {
        return i.get(index);
    }

    // Data-changed notice: the chart reads the sets when it draws.
    public void a() {
    }
}
