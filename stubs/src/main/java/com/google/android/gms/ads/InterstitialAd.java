// Stand-in for the older ads SDK's InterstitialAd: loads find no fill, so b() (is loaded) stays false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void a(AdRequest request) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
