// Stand-in for the ads SDK's NativeAd.OnNativeAdLoadedListener under a made-up package name (u5.b_2.c_2).
package nativead;

import com.google.android.gms.internal.ads.tw;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener extends u5.b_2.c_2 {
        void onNativeAdLoaded(tw nativeAd);

        @Override
        default void a(tw nativeAd) {
            onNativeAdLoaded(nativeAd);
        }
    }
}
