// Stand-in for the ads SDK's NativeAd and its OnNativeAdLoadedListener. No ad ever loads, so none exists.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
