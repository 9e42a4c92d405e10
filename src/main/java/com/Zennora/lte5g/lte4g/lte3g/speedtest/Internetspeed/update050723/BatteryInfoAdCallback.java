/*
 * Runs when the back-press interstitial on Battery_Info ends. It writes the activity's
 * interstitialAd field and reads its nextIntent, so the activity must set nextIntent before the ad
 * is shown.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

/**
 * When the interstitial shown on back closes (or cannot show), drops it and opens the screen's
 * nextIntent.
 */
public class BatteryInfoAdCallback extends FullScreenContentCallback {
    public final Battery_Info activity;

    public BatteryInfoAdCallback(Battery_Info activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.interstitialAd = null;
        activity.startActivity(activity.nextIntent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show takes the same route as a close, so the back press still navigates when
        // the ad cannot appear.
        onAdDismissedFullScreenContent();
    }
}
