// Stand-in for the ads SDK's AdSize (h5.f_2): adaptive banner size a(widthDp, context).
package h5;

import android.content.Context;

public class f_2 {
    public static f_2 a(int widthDp, Context context) {
        return new f_2();
    }
}
