/*
 * Runs a vibration check: tapping the image alternates between starting a two-second vibration
 * with an "on" icon and cancelling it with an "off" icon. The exit button and the back key both
 * call exitToMain, which cancels any vibration and then returns to MainActivity or, on about half
 * of exits, shows a loaded interstitial. Unless preferences disable ads, onCreate loads an
 * interstitial with up to three unit fallbacks and builds one adaptive banner inline with no
 * retry.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class Test_Vibr extends AppCompatActivity {
    public ImageView vibrationButton;
    public Vibrator vibrator;
    /**
     * Acts as a 0/1 toggle. It still reads 1 after the two seconds of vibration end, so the next
     * tap takes the cancel branch and shows the off icon.
     */
    public int vibrating = 0;
    public Intent mainIntent;
    public int interstitialAttempt = 1;
    public InterstitialAd interstitialAd;
    /**
     * Null when ads are skipped, which the lifecycle overrides check before forwarding calls.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test__vibr);
        ImageButton exitButton = findViewById(R.id.imageButton8);
        exitButton.setOnClickListener(v -> {
            exitToMain();
        });
        // Fetched before the listener is set; exitToMain also uses it.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrationButton = findViewById(R.id.imageView32);
        vibrationButton.setOnClickListener(view -> {
            if (vibrating == 0) {
                vibrating = 1;
                vibrationButton.setImageDrawable(getResources().getDrawable(R.drawable.i_vibaration_o));
                // A single vibration lasting 2000 ms; the flag does not reset when it ends.
                vibrator.vibrate(2000L);
            } else {
                vibrating = 0;
                vibrationButton.setImageDrawable(getResources().getDrawable(R.drawable.i_vibaration_off));
                // Stops a vibration that is still running and returns the icon to its off state.
                vibrator.cancel();
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // Getting editor
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int PremiumCheck = sharedPreferences.getInt("Premium", 0);

        // A missing "Premium" key reads as 0, so the ad setup runs unless the key is stored
        // nonzero or "isRemoveAd" is true.
        if (PremiumCheck == 0) {
            boolean isRemoveAd = sharedPreferences.getBoolean("isRemoveAd", false);
            if (!isRemoveAd) {
                loadInterstitialAd();


                // Create a new ad view.
                adView = new AdView(this);

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Width in density-independent units: for example, 1440 px at density 4.0 gives
                // 360 for the adaptive size.
                int adWidth = (int) (widthPixels / density);

                // Get ad size.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

                // Set the adaptive ad size on the ad view.
                adView.setAdSize(adSize);

                // Always uses the third banner unit. No failure handler is attached, so this
                // banner makes one attempt only.
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_3");

                AdRequest adRequest = new AdRequest.Builder().build();


                // Start loading the ad in the background.
                adView.loadAd(adRequest);

                adView.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        RelativeLayout adContainerView = findViewById(R.id.re_ads);
                        // Clears the container before adding the banner, so at most one banner
                        // view sits in it.
                        if (adContainerView != null) {
                            adContainerView.removeAllViews();
                            adContainerView.addView(adView);
                        }

                    }

                });

            } else {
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
                // After three failed attempts the counter reads 4, and interstitialAd stays null
                // for exitToMain.
                if (interstitialAttempt < 4) {

                    loadInterstitialAd();

                }
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
                // Attaches VibrInterstitialCallback, given this activity, to the ad once it has
                // loaded.
                interstitialAd.setFullScreenContentCallback(new VibrInterstitialCallback(Test_Vibr.this));
            }
        });

    }

    @Override
    public final void onDestroy() {
        // Frees the banner only if onCreate built one.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            // Pauses the banner before the activity pauses.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes the banner after the activity's own resume.
            adView.resume();
        }

    }

    public final void exitToMain() {
        // Stops any vibration first, so leaving by either path does not leave the motor running.
        vibrator.cancel();
        Random random = new Random();
        // A 1 shows the ad when one is loaded, otherwise MainActivity starts at once.
        if (random.nextInt(2) == 1) {

            mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            if (interstitialAd != null) {
                interstitialAd.show(Test_Vibr.this);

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
        // Back skips super so it shares the cancel and ad logic in exitToMain.
        exitToMain();
    }

}
