// Stand-in for the ads SDK's internal logger (d30).
package com.google.android.gms.internal.ads;

import android.util.Log;

public class d30 {
    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
