// Stand-in for the ads SDK's AdLoader and its builders under made-up names (h5.d_2 / h5.d_2.a_2).
package ads;

import android.content.Context;

import h5.c_2;

public class AdLoader extends h5.d_2 {
    public AdLoader(c_2 listener) {
        super(listener);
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

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }

    public static class AdLoaderBuilder extends Builder {
        public final Delegate delegate = b;

        public AdLoaderBuilder(Context context, String adUnitId) {
            super(context, adUnitId);
        }

        public AdLoaderBuilder setNativeAdLoadedListener(nativeads.NativeAdSource.NativeAdLoadedListener nativeAdListener) {
            b(nativeAdListener);
            return this;
        }

        public AdLoaderBuilder setAdListener(c_2 adListener) {
            c(adListener);
            return this;
        }
    }
}
