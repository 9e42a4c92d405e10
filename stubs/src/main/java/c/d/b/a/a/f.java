// Stand-in for the older ads SDK's AdSize (c.d.b.a.a.f): adaptive banner size a(context, widthDp).
package c.d.b.a.a;

import android.content.Context;

public class f {
    public static f a(Context context, int widthDp) {
        return new f();
    }
}
