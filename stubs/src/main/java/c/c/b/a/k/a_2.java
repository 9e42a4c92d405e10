// Stand-in for MPAndroidChart's ColorTemplate under its obfuscated name (c.c.b.a.k.a_2): a colour set a, and a(colours) as a list.
package c.c.b.a.k;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final int[] a = {0xFF2E7D32, 0xFFF9A825, 0xFF1565C0, 0xFFC62828};

    public static List<Integer> a(int[] colors) {
        List<Integer> list = new ArrayList<>();
        for (int c : colors) list.add(c);
        return list;
    }
}
