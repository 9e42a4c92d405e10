// Stand-in for MPAndroidChart's Utils (com.github.mikephil.charting.utils.Utils): convertDpToPixel.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public class Utils {
    /**
     * This always uses the system density, while the library's version returns dp unchanged until
     * Utils.init has run.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
