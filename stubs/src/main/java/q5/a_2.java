// Stand-in for the ads SDK's InterstitialAd (q5.a_2): load b() ends in the callback's no-fill failure on the main looper.
package q5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

import h5.e_2;
import h5.j_2;

public abstract class a_2 {
    public static void b(Context context, String adUnitId, e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.x(new j_2()));
    }

    public abstract void c(FullScreenContentCallback callback);

    public abstract void e(Activity activity);
}
