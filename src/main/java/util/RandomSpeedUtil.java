package util;

import java.util.Random;

/**
 * Text of an estimated mobile speed: a random number in [offset, offset + bound) and its unit.
 */
public class RandomSpeedUtil {
    public static String formatRandomSpeed(Random random, int bound, int offset, StringBuilder sb, String unit) {
        // nextInt(bound) gives 0 to bound - 1, so bound 20 with offset 10 yields 10 to 29; the
        // caller's builder is appended to, not cleared.
        sb.append(random.nextInt(bound) + offset);
        sb.append(unit);
        return sb.toString();
    }
}
