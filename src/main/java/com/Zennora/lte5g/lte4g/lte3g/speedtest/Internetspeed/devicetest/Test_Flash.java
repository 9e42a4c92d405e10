/*
 * Runs a flashlight check: tapping the image toggles the first camera's torch and swaps its on/off
 * icon, while the exit button and the back key both go through exitToMain. exitToMain turns the
 * torch off if it is on, then goes back to MainActivity, and on about half of exits it shows a
 * preloaded interstitial instead. Unless the stored preferences disable ads, onCreate starts an
 * interstitial load and a native ad load. Each load moves through up to three ad units using its
 * own attempt counter. If the device reports no camera, onCreate returns before the torch handler
 * and the ads are set up.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.Random;

public class Test_Flash extends AppCompatActivity {
    /**
     * Records the state the app last asked the torch to take. It drives the icon swap and tells
     * exitToMain whether to switch the torch off.
     */
    public boolean torchOn = false;
    public ImageView torchButton;
    /**
     * Stays null until the torch is first switched on, so both the off branch and exitToMain skip
     * the torch call until then.
     */
    public CameraManager cameraManager;
    public Intent mainIntent;
    /**
     * Both attempt counters start at 1 and pick the ad unit: 1 selects unit 1, 2 selects unit 2,
     * and any other value selects unit 3. A counter that reaches 4 stops retries.
     */
    public int interstitialAttempt = 1;
    public int nativeAdAttempt = 1;
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test__flash);
        ImageButton exitButton = findViewById(R.id.imageButton8);
        exitButton.setOnClickListener(v -> {
            exitToMain();
        });

        // Returning here leaves torchButton null and loads no ads, but the exit button is already
        // wired, so the user can still leave.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getApplicationContext(), "Device has no camera!", Toast.LENGTH_LONG).show();
            return;
        }
        torchButton = findViewById(R.id.imageView32);
        torchButton.setOnClickListener(view -> {
            if (torchOn) {
                try {
                    if (cameraManager != null) {
                        // Uses the first camera id. An empty id list throws inside the try, and
                        // the catch below absorbs it.
                        String cameraId = cameraManager.getCameraIdList()[0];
                        cameraManager.setTorchMode(cameraId, false);
                    }
                } catch (Exception e) {
                }
                // The flag and icon flip even when cameraManager was null or the torch call threw.
                torchOn = false;
                torchButton.setImageDrawable(getResources().getDrawable(R.drawable.i_cam_off));

            } else {
                try {
                    // The manager is fetched again each time the torch is turned on; the off
                    // branch reuses the stored one.
                    cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                    if (cameraManager != null) {
                        String cameraId = cameraManager.getCameraIdList()[0];
                        cameraManager.setTorchMode(cameraId, true);
                    }
                } catch (Exception e) {
                }
                torchOn = true;
                torchButton.setImageDrawable(getResources().getDrawable(R.drawable.i_cam_on));
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A missing "Premium" key reads as 0, so ads load by default. A nonzero value skips both
        // branches, so the template is neither filled nor hidden.
        int PremiumCheck = sharedPreferences.getInt("Premium", 0);

        if (PremiumCheck == 0) {
            boolean isRemoveAd = sharedPreferences.getBoolean("isRemoveAd", false);
            if (!isRemoveAd) {
                loadInterstitialAd();
                loadNativeAd();
            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
    }


    // Loading Native
    public final void loadNativeAd() {
        String adUnitId;

        // Maps nativeAdAttempt to a unit: after one failure this reads 2 and requests the second
        // unit.
        if (nativeAdAttempt == 1) {

            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_1";

        } else if (nativeAdAttempt == 2) {

            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_2";

        } else {

            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_3";

        }


        // Runs on every call, retries included, before the builder is set up.
        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Styles the template with a light grey background before handing it the loaded
                // ad.
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);

            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Retry with the next ad unit, up to three attempts.
                nativeAdAttempt++;
                // Trace: attempts 1, 2 and 3 each send a request. A third failure raises the
                // counter to 4, so no further load happens and the template gets no ad.
                if (nativeAdAttempt < 4) {
                    loadNativeAd();
                }
            }
        });

        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader adLoader = builder.build();
        // Load the native ad with a new ad request.
        adLoader.loadAd(new AdRequest.Builder().build());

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
                // Same three-step fallback as the native ad. Clearing interstitialAd first means
                // exitToMain starts MainActivity directly while no ad is loaded.
                interstitialAttempt++;
                if (interstitialAttempt < 4) {

                    loadInterstitialAd();

                }
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
                // Attaches FlashInterstitialCallback, given this activity, to the loaded ad before
                // it can be shown.
                interstitialAd.setFullScreenContentCallback(new FlashInterstitialCallback(Test_Flash.this));
            }
        });

    }

    public final void exitToMain() {
        try {
            // Switches the torch off before leaving, using the manager fetched when it was
            // switched on. Any exception is absorbed so navigation still happens.
            if (torchOn) {
                if (cameraManager != null) {
                    String cameraId = cameraManager.getCameraIdList()[0];
                    cameraManager.setTorchMode(cameraId, false);
                }
            }
        } catch (Exception e) {
        }

        Random random = new Random();
        // nextInt(2) returns 0 or 1, so roughly half of exits take the branch that may show the
        // interstitial.
        if (random.nextInt(2) == 1) {

            mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            // When an ad is loaded, this branch only shows it and does not start mainIntent here,
            // though the field is still set.
            if (interstitialAd != null) {
                interstitialAd.show(Test_Flash.this);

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
        // Back is routed through exitToMain without calling super, so the torch shutdown and the
        // ad chance apply here too.
        exitToMain();
    }

}
