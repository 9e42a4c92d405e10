// Stand-in for obfuscated AndroidX ActivityCompat (g0.b_2): c = requestPermissions, handed on to the real ActivityCompat.
package g0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class b_2 {
    public static void c(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
