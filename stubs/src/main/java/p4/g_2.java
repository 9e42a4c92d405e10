// Stand-in for MPAndroidChart's Utils under its obfuscated name (p4.g_2): c converts dp to pixels.
package p4;

import android.content.res.Resources;

public class g_2 {
    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
