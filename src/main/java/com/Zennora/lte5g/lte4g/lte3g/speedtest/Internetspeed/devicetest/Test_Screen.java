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

import h5.f_2;
import h5.g_2;
import h5.j_2;

import java.util.Random;

/**
 * Screen colour test. Each tap on re_screen fills it with the next of seven colours, and a banner
 * and an interstitial are loaded as ads.
 */
public class Test_Screen extends AppCompatActivity {
    public int i = 0;
    public final String[] color = {"#ff2338", "#aa23ff", "#2338ff", "#23ffbe", "#52ff23", "#ffdd23", "#ff7623"};
    public Intent mainIntent;
    public int interstitialAttempt = 1;
    public int bannerAttempt = 1;
    public q5.a_2 interstitialAd;
    public g_2 adView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test__screen);
        ImageButton imgbtn = findViewById(R.id.imageButton8);
        imgbtn.setOnClickListener(v -> {
            exitToMain();
        });
        RelativeLayout relativeLayout = findViewById(R.id.re_screen);
        relativeLayout.setOnClickListener(v -> {
            // This paints with the current index, then advances, and after index 6 i wraps to 0.
            // The 7 must equal color.length or color[i] goes out of range.
            v.setBackgroundColor(Color.parseColor(color[i]));
            i++;
            if (i == 7) {
                i = 0;
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // Getting editor
        SharedPreferences.Editor editor = sharedPreferences.edit();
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
        // adView is null when ads are off, hence the check in each lifecycle hook.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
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

        h5.e_2.a_2 builder = new h5.e_2.a_2();
        h5.e_2 adReq = new h5.e_2(builder);
        q5.a_2.b(this, adUnitId, adReq, new q5.b_2() {
            @Override
            public void x(j_2 adError) {
                // Handle the error
                interstitialAd = null;
                // This uses the same scheme as the banner: at most three loads per instance, on
                // units 1, 2 and 3.
                interstitialAttempt++;
                if (interstitialAttempt < 4) {

                    loadInterstitialAd();

                }
            }

            @Override
            public void z(Object loadedAd) {
                q5.a_2 interstitialAd = (q5.a_2) loadedAd;
                Test_Screen.this.interstitialAd = interstitialAd;
                interstitialAd.c(new ScreenInterstitialCallback(Test_Screen.this));
            }
        });

    }

    // Loading Banner
    public final void loadBannerAd() {
        // Each call, retries included, builds a new view and overwrites adView, so the lifecycle
        // hooks reach only the latest one.
        String adUnitId;

        // bannerAttempt picks the unit: 1 uses the first, 2 the second, and anything higher the
        // third. A failure increments it and retries while it is below 4.
        if (bannerAttempt == 1) {

            adUnitId = "YOUR_BANNER_AD_UNIT_ID_1";

        } else if (bannerAttempt == 2) {

            adUnitId = "YOUR_BANNER_AD_UNIT_ID_2";

        } else {

            adUnitId = "YOUR_BANNER_AD_UNIT_ID_3";

        }

        // Create a new ad view.
        adView = new g_2(this);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // This is the width in dp, truncated. For example, 1080 px at density 2.75 gives 392.7, so
        // 392.
        int adWidth = (int) (widthPixels / density);

        // Get ad size.
        f_2 adSize = f_2.a(adWidth, this);

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        adView.setAdUnitId(adUnitId);

        h5.e_2.a_2 builder = new h5.e_2.a_2();
        h5.e_2 adRequest = new h5.e_2(builder);


        // Start loading the ad in the background.
        adView.b(adRequest);

        adView.setAdListener(new h5.c_2() {
            @Override
            public void b(j_2 adError) {
                // Code to be executed when an ad request fails.
                bannerAttempt++;
                if (bannerAttempt < 4) {
                    loadBannerAd();
                }
            }

            @Override
            public void d() {
                // Code to be executed when an ad finishes loading.
                RelativeLayout adContainerView = findViewById(R.id.re_ads);
                if (adContainerView != null) {
                    // The container is cleared first so it holds at most one ad view.
                    adContainerView.removeAllViews();
                    adContainerView.addView(adView);
                }

            }

        });

    }

    public final void exitToMain() {
        Random random = new Random();
        // About half of all exits take the interstitialAd path. Both branches build the same
        // intent, kept in a field so it outlives this call.
        if (random.nextInt(2) == 1) {

            mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            if (interstitialAd != null) {
                interstitialAd.e(Test_Screen.this);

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
        exitToMain();
    }

}
