// Stand-in for the ads SDK's NativeAdOptions and Builder; the options are ignored.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
