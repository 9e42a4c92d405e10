// Stand-in for an R8-outlined helper class under an AndroidX name (androidx.appcompat.widget.l1_2): string joins, and e = build the request and load the ad.
package androidx.appcompat.widget;

public class l1_2 {
    public static String a(String prefix, int n) {
        return prefix + n;
    }

    public static String b(String a, String b) {
        return a + b;
    }

    public static void e(h5.e_2.a_2 builder, h5.d_2 loader) {
        loader.a(new h5.e_2(builder));
    }
}
