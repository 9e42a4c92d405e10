// Stand-in for the ads SDK's FullScreenContentCallback (taken by InterstitialAd.setFullScreenContentCallback); no ad shows, so never called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
