// Stand-in for Play billing's internal logging and bundle helper (play_billing.u).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public class u {
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        // A Long code falls to 6 here, and the tag is never logged, while Play billing's helper
        // reads Long codes and logs under the tag.
        return code == null ? 0 : code instanceof Integer ? (Integer) code : 6;
    }

    public static String c(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }

    public static void d(String tag, String message) {
        Log.v(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
