// Stand-in for the ads SDK's NativeAd.OnNativeAdLoadedListener under made-up names (u5.b_2.c_2).
package nativeads;

import com.google.android.gms.internal.ads.tw;

public abstract class NativeAdSource {
    public interface NativeAdLoadedListener extends u5.b_2.c_2 {
        void onNativeAdLoaded(tw nativeAd);

        @Override
        default void a(tw nativeAd) {
            onNativeAdLoaded(nativeAd);
        }
    }
}
