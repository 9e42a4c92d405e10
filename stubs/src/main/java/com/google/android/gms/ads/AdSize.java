// Stand-in for the ads SDK's AdSize: adaptive banner sizes.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /**
     * Both arguments are ignored, while the library sizes the banner from widthDp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize();
    }
}
