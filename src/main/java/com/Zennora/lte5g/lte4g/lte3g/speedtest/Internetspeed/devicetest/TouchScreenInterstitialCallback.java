/*
 * Named interstitial callback that adds nothing, so after an ad it leads back to the home screen
 * like its base.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest;

import android.app.Activity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.InterstitialContentCallback;

public class TouchScreenInterstitialCallback extends InterstitialContentCallback {
    public TouchScreenInterstitialCallback(Activity activity) {
        super(activity);
    }
}
