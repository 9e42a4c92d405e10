// Stand-in for an R8-outlined string helper under an SDK name (com.bytedance.sdk.component.b.a.b.j_2): d shows a number and a suffix in a TextView.
package com.bytedance.sdk.component.b.a.b;

import android.widget.TextView;

public class j_2 {
    public static void d(StringBuilder sb, int n, String suffix, TextView view) {
        sb.append(n);
        sb.append(suffix);
        view.setText(sb.toString());
    }
}
