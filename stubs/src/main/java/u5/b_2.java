// Stand-in for the ads SDK's NativeAd (u5.b_2) and its OnNativeAdLoadedListener (c_2).
package u5;

import com.google.android.gms.internal.ads.tw;

public abstract class b_2 {
    public interface c_2 {
        void a(tw nativeAd);
    }
}
