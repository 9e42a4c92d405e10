// Stand-in for the ads SDK's InterstitialAd under a made-up package name (q5.a_2): load ends in no-fill failure on the main looper.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

import ads.LoadAdError;

public abstract class Interstitial {
    public static void load(Context context, String adUnitId, h5.e_2 request, InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError()));
    }

    public abstract void setContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
