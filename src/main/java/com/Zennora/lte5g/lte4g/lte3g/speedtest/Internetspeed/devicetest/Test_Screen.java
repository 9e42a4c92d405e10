/*
 * Runs a display colour check: each tap on the full-screen layout paints the next of seven
 * colours, wrapping back to the first. The exit button and the back key share exitToMain, which
 * returns to MainActivity and on about half of exits shows a loaded interstitial instead. Unless
 * preferences disable ads, onCreate loads an interstitial and an adaptive banner, each with up to
 * three unit fallbacks. The lifecycle overrides forward pause, resume and destroy to whichever
 * banner view was created last.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

public class Test_Screen extends AppCompatActivity {
    /**
     * Index of the colour the next tap will paint, from 0 to 6.
     */
    public int colorIndex = 0;
    /**
     * Seven entries, a count the click handler's wrap check relies on.
     */
    public final String[] color = {"#ff2338", "#aa23ff", "#2338ff", "#23ffbe", "#52ff23", "#ffdd23", "#ff7623"};
    public Intent mainIntent;
    public int interstitialAttempt = 1;
    /**
     * Starts at 1 and selects the banner unit the same way interstitialAttempt selects the
     * interstitial unit.
     */
    public int bannerAttempt = 1;
    public InterstitialAd interstitialAd;
    /**
     * Holds the most recent banner view. It stays null when ads are skipped, which is why every
     * lifecycle method checks it.
     */
    public AdView adView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test__screen);
        ImageButton exitButton = findViewById(R.id.imageButton8);
        exitButton.setOnClickListener(v -> {
            exitToMain();
        });
        RelativeLayout relativeLayout = findViewById(R.id.re_screen);
        relativeLayout.setOnClickListener(v -> {
            // This paints with the current index, then advances, and after index 6 colorIndex wraps
            // to 0. The 7 must equal color.length or color[colorIndex] goes out of range.
            v.setBackgroundColor(Color.parseColor(color[colorIndex]));
            colorIndex++;
            if (colorIndex == 7) {
                colorIndex = 0;
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // Getting editor
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // An absent key reads as 0, so ads load unless "Premium" is stored nonzero or "isRemoveAd"
        // is true.
        int PremiumCheck = sharedPreferences.getInt("Premium", 0);

        if (PremiumCheck == 0) {
            boolean isRemoveAd = sharedPreferences.getBoolean("isRemoveAd", false);
            if (!isRemoveAd) {
                loadInterstitialAd();
                loadBannerAd();
            } else {
                Log.d("RemoveAds", "Remove ads On");
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the banner before the activity is torn down; only the latest view created by
        // loadBannerAd is reached.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Pauses the banner before the activity pauses, mirroring the resume order below.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes the banner after the activity has resumed.
        if (adView != null) {
            adView.resume();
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
                // Stops after the third unit: a failure on attempt 3 raises the counter to 4, and
                // no further request follows.
                if (interstitialAttempt < 4) {

                    loadInterstitialAd();

                }
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
                interstitialAd.setFullScreenContentCallback(new ScreenInterstitialCallback(Test_Screen.this));
            }
        });

    }

    // Loading Banner
    public final void loadBannerAd() {
        String adUnitId;

        // Each call, retries included, builds a fresh AdView below and stores it in adView,
        // replacing the earlier one.
        if (bannerAttempt == 1) {

            adUnitId = "YOUR_BANNER_AD_UNIT_ID_1";

        } else if (bannerAttempt == 2) {

            adUnitId = "YOUR_BANNER_AD_UNIT_ID_2";

        } else {

            adUnitId = "YOUR_BANNER_AD_UNIT_ID_3";

        }

        // Create a new ad view.
        adView = new AdView(this);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width to density-independent units. For example, 1080 px at density
        // 3.0 gives 360, which sizes the banner.
        int adWidth = (int) (widthPixels / density);

        // Get ad size.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        adView.setAdUnitId(adUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();


        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // The listener is attached after loadAd has started, on the same view.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                bannerAttempt++;
                // Trace: units 1, 2 and 3 are each tried once, and a failure on the third leaves
                // bannerAttempt at 4, so the banner container stays as laid out.
                if (bannerAttempt < 4) {
                    loadBannerAd();
                }
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                RelativeLayout adContainerView = findViewById(R.id.re_ads);
                // Reads adView when the load finishes and clears the container first, so only one
                // banner is ever attached.
                if (adContainerView != null) {
                    adContainerView.removeAllViews();
                    adContainerView.addView(adView);
                }

            }

        });

    }

    public final void exitToMain() {
        Random random = new Random();
        // A 0 or 1 draw: a 1 shows the interstitial if one is loaded, and a 0 always starts
        // MainActivity directly.
        if (random.nextInt(2) == 1) {

            mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            if (interstitialAd != null) {
                interstitialAd.show(Test_Screen.this);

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
        // Back skips super and goes through the same exit path as the exit button.
        exitToMain();
    }

}
