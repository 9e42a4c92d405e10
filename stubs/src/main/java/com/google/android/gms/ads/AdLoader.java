// Stand-in for the ads SDK's AdLoader and Builder, the public-named h5.d_2 / h5.d_2.a_2.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAdOptions;

import h5.c_2;

public class AdLoader extends h5.d_2 {
    public AdLoader(c_2 listener) {
        super(listener);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public static class Builder extends h5.d_2.a_2 {
        public Builder(Context context, String adUnitId) {
            super(context, adUnitId);
        }

        public Builder forNativeAd(u5.b_2.c_2 nativeAdListener) {
            b(nativeAdListener);
            return this;
        }

        public Builder withAdListener(c_2 adListener) {
            c(adListener);
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
