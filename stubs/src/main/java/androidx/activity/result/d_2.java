// Stand-in for an R8-outlined AndroidX helper (androidx.activity.result.d_2): b sets the window background colour and finds a view by id.
package androidx.activity.result;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

public class d_2 {
    public static View b(int color, Window window, View root, int id) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return root.findViewById(id);
    }
}
