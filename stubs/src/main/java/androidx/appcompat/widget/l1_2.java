// Stand-in for an R8-outlined helper class under an AndroidX name (androidx.appcompat.widget.l1_2): string joins.
package androidx.appcompat.widget;

public class l1_2 {
    public static String a(String prefix, int n) {
        return prefix + n;
    }

    public static String b(String a, String b) {
        return a + b;
    }
}
