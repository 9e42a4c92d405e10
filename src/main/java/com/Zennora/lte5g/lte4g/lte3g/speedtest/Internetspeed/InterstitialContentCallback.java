/*
 * Decides where to go once an interstitial closes or fails to show. On the home screen it clears
 * the used ad, starts the pending nextIntent and loads a fresh ad. From any other screen it starts
 * the home screen.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

/**
 * When an interstitial closes (or cannot show), goes on where the screen was heading: the home
 * screen's pending nextIntent (then a new ad is loaded), or the home screen from other screens.
 */
public class InterstitialContentCallback extends FullScreenContentCallback {
    public final Activity activity;

    public InterstitialContentCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (activity instanceof MainActivity) {
            MainActivity home = (MainActivity) activity;
            // The spent ad is dropped before navigating. nextIntent must already be set when the
            // ad is shown, or there is nothing to start.
            home.interstitialAd = null;
            home.startActivity(home.nextIntent);
            // A new ad is loaded right away so the next navigation has one ready.
            home.loadInterstitialAd();
        } else {
            activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show is treated as a dismissal, so the user still reaches the screen they were
        // heading to.
        onAdDismissedFullScreenContent();
    }
}
