// Stand-in for an R8-outlined helper class under an AndroidX name (androidx.appcompat.widget.l1_2): e = build the request and load the ad.
package androidx.appcompat.widget;

public class l1_2 {
    public static void e(h5.e_2.a_2 builder, h5.d_2 loader) {
        loader.a(new h5.e_2(builder));
    }
}
