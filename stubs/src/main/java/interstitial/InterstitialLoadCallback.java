// Stand-in for the ads SDK's InterstitialAdLoadCallback under a made-up package name (q5.b_2).
package interstitial;

import ads.LoadAdError;

public abstract class InterstitialLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(Object ad) {
    }
}
