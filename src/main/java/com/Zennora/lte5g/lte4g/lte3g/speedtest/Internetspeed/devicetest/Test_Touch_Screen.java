/*
 * Shows the touch-screen layout with an exit button. Unless preferences disable ads, it loads an
 * interstitial that may try up to three ad units. Exiting by the button or by back returns to
 * MainActivity, and on about half of exits it shows the loaded interstitial instead.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

public class Test_Touch_Screen extends AppCompatActivity {
    public Intent mainIntent;
    /**
     * Starts at 1 and picks the interstitial unit. It reaches 4 after three failures, and then
     * retries stop.
     */
    public int interstitialAttempt = 1;
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test__touch__screen);
        ImageButton exitButton = findViewById(R.id.imageButton8);
        exitButton.setOnClickListener(v -> {
            exitToMain();
        });

        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // Getting editor
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Ads are loaded only when "Premium" reads 0, which is also its value when absent, and
        // "isRemoveAd" is false.
        int PremiumCheck = sharedPreferences.getInt("Premium", 0);

        if (PremiumCheck == 0) {
            boolean isRemoveAd = sharedPreferences.getBoolean("isRemoveAd", false);
            if (!isRemoveAd) {

                loadInterstitialAd();

            }else {
                Log.d("RemoveAds", "Remove ads On");
            }
        }
    }

    // Loading Interstiail
    public final void loadInterstitialAd() {
        String adUnitId;
        if (interstitialAttempt == 1) {

            adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";

        } else if (interstitialAttempt == 2) {

            adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";

        } else {

            adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_3";

        }

        AdRequest adReq = new AdRequest.Builder().build();
        InterstitialAd.load(this, adUnitId, adReq, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Handle the error
                interstitialAd = null;
                interstitialAttempt++;
                // A failure on attempt 1 retries with unit 2, and a failure on 2 retries with unit
                // 3. A failure on 3 sets the counter to 4 and stops.
                if (interstitialAttempt < 4) {

                    loadInterstitialAd();

                }
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
                // Attaches TouchScreenInterstitialCallback, given this activity, once the ad has
                // loaded.
                interstitialAd.setFullScreenContentCallback(new TouchScreenInterstitialCallback(Test_Touch_Screen.this));
            }
        });

    }

    public final void exitToMain() {
        Random random = new Random();
        // A draw of 1 prefers the ad, falling back to starting MainActivity when interstitialAd is
        // null.
        if (random.nextInt(2) == 1) {

            mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            if (interstitialAd != null) {
                // Only shows the ad; mainIntent is set here but is not started on this branch.
                interstitialAd.show(Test_Touch_Screen.this);

            } else {
                startActivity(mainIntent);
            }
        } else {

            mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(mainIntent);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back bypasses super and uses exitToMain.
        exitToMain();
    }

}
