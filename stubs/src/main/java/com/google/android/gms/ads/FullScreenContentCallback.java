// Stand-in for the ads SDK's FullScreenContentCallback (taken by q5.a_2.c and Interstitial.setContentCallback); no ad shows, so never called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent() {
    }
}
