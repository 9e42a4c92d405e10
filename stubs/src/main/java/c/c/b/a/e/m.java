// Stand-in for MPAndroidChart's PieData under its obfuscated name (c.c.b.a.e.m): one pie data set.
package c.c.b.a.e;

public class m extends f {
    public m(n set) {
        i_2.add(set);
    }
}
