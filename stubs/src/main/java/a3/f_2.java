// Stand-in for an R8-outlined string helper (a3.f_2): c appends a random number in [add, add + bound) and a unit.
package a3;

import java.util.Random;

public class f_2 {
    public static String c(Random random, int bound, int add, StringBuilder sb, String unit) {
        sb.append(random.nextInt(bound) + add);
        sb.append(unit);
        return sb.toString();
    }
}
