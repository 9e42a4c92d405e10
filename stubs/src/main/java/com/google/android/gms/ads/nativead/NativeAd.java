// Stand-in for the ads SDK's NativeAd and its OnNativeAdLoadedListener (the public-named u5.b_2.c_2).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.internal.ads.tw;

public abstract class NativeAd {
    public abstract static class OnNativeAdLoadedListener implements u5.b_2.c_2 {
        @Override
        public void a(tw nativeAd) {
            onNativeAdLoaded(nativeAd);
        }

        public void onNativeAdLoaded(tw nativeAd) {
            onNativeAdLoaded((NativeAd) nativeAd);
        }

        public void onNativeAdLoaded(NativeAd nativeAd) {
        }
    }
}
