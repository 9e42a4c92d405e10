/*
 * Shows the device's battery health, battery technology and fixed build properties, and serves
 * interstitial and native ads unless the stored preferences turn ads off. Battery data arrives
 * through the inner receiver, which passes only battery-changed intents to update(). The receiver
 * is registered in onCreate and unregistered in onDestroy. Both ad loaders retry through up to
 * three ad unit ids on failure. onBackPressed and the on-screen back button share one path: it
 * shows a loaded interstitial, or otherwise goes straight to MainActivity.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import appbase.BaseActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class Health_Info extends BaseActivity {
    /**
     * Fallback for a missing health extra; 0 matches no case in update(), so the health text is
     * left unchanged.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * One receiver instance per activity, so the same object passed to registerReceiver is the one
     * unregistered in onDestroy.
     */
    public final BatteryReceiver batteryReceiver = new BatteryReceiver();
    /**
     * Rebuilt on every back press and kept on the activity rather than as a local.
     */
    public Intent backIntent;
    /**
     * Null until an interstitial finishes loading, and reset to null when a load fails;
     * onBackPressed uses this to choose between showing the ad and navigating.
     */
    public InterstitialAd interstitialAd;

    public TextView healthText;
    public TextView technologyText;
    /**
     * Each counter starts at 1 and picks which of the three ad unit ids the next load uses.
     */
    public int interstitialRetry = 1, nativeRetry = 1;


    @Override
    public void onBackPressed() {
        backIntent = new Intent(getApplicationContext(), com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity.class);
        // When an ad is ready, this method only shows it and does not start MainActivity itself.
        if (interstitialAd != null) {
            interstitialAd.show(Health_Info.this);
        } else {
            startActivity(backIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_info);

        View backButton = findViewById(R.id.imageView6);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the on-screen button through the same ad-or-navigate logic as the system
                // back key.
                Health_Info.this.onBackPressed();
            }
        });


        this.healthText = findViewById(R.id.textView18);
        this.technologyText = findViewById(R.id.textView19);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and the texts fill without waiting for a change.
        registerReceiver(this.batteryReceiver, filter);
        ((TextView) findViewById(R.id.textView25)).setText("" + Build.MODEL);
        ((TextView) findViewById(R.id.textView35)).setText("" + Build.ID);
        ((TextView) findViewById(R.id.textView37)).setText("" + Build.MANUFACTURER);
        ((TextView) findViewById(R.id.textView39)).setText("" + Build.BRAND);
        ((TextView) findViewById(R.id.textView41)).setText("" + Build.VERSION.INCREMENTAL);
        ((TextView) findViewById(R.id.textView42)).setText("" + Build.VERSION.SDK);
        ((TextView) findViewById(R.id.textView46)).setText("" + Build.BOARD);
        ((TextView) findViewById(R.id.textView48)).setText("" + Build.HOST);
        ((TextView) findViewById(R.id.textView50)).setText("" + Build.FINGERPRINT);
        ((TextView) findViewById(R.id.textView52)).setText("" + Build.VERSION.RELEASE);

        // Mode 0 is MODE_PRIVATE; the app name is the preferences file name.
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), 0);
        prefs.edit();
        int premium = prefs.getInt("Premium", 0);
        boolean isRemoveAd = prefs.getBoolean("isRemoveAd", false);

        // Ads load only when Premium is 0 and isRemoveAd is false; with a nonzero Premium nothing
        // is loaded and the template is not hidden either.
        if (premium == 0) {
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
    public void onDestroy() {
        // Unregistered before super.onDestroy() so the receiver registered in onCreate does not
        // outlive the activity.
        unregisterReceiver(this.batteryReceiver);
        super.onDestroy();
    }

    public void loadNativeAd() {
        String adUnitId;
        // Trace: the first call uses id 1, and failures raise nativeRetry to 2 and then 3. After
        // the third failure it reaches 4 and loading stops.
        if (nativeRetry == 1) {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_1";
        } else if (nativeRetry == 2) {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_2";
        } else {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_3";
        }
        // Called again on each retry.
        MobileAds.initialize(this);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, adUnitId);
        adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                // The native template is drawn on a light grey background.
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        });

        AdListener adListener = new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Retry with the next ad unit id, at most three ids in total
                nativeRetry++;
                if (nativeRetry < 4) loadNativeAd();
            }
        };
        adLoaderBuilder.withAdListener(adListener);
        adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }

    public void loadInterstitialAd(){
        String adUnitId;
        if (interstitialRetry == 1) {
            adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
        } else if (interstitialRetry == 2) {
            adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
        } else {
            adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_3";
        }

        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Clearing the field keeps onBackPressed from showing an ad that failed to
                        // load.
                        interstitialAd = null;
                        // Retry with the next ad unit id, at most three ids in total
                        interstitialRetry++;
                        if (interstitialRetry < 4) loadInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        interstitialAd = loadedAd;
                        // The content callback receives this activity, so it can act on it once
                        // the full-screen ad is shown or dismissed.
                        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(Health_Info.this));
                    }
                });
    }

    /**
     * Forwards the battery broadcasts to update(). Power connect and disconnect carry no battery
     * extras, so they are not taken for a missing battery.
     */
    final class BatteryReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) Health_Info.this.update(intent);
        }
    }

    private void update(Intent intent) {
        // A missing "present" extra counts as no battery and shows the toast.
        if (intent.getBooleanExtra("present", false)) {
            int healthResId;
            // 1 (unknown) and a missing extra (0) fall to the default.
            switch (intent.getIntExtra("health", DEFAULT_INDEX)) {
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    healthResId = R.string.battery_health_good;
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    healthResId = R.string.battery_health_overheat;
                    break;
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    healthResId = R.string.battery_health_dead;
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    healthResId = R.string.battery_health_over_voltage;
                    break;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    healthResId = R.string.battery_health_unspecified_failure;
                    break;
                case BatteryManager.BATTERY_HEALTH_COLD:
                    healthResId = R.string.battery_health_cold;
                    break;
                default:
                    // -1 marks "no string to show", so an unknown status keeps whatever the health
                    // text already showed.
                    healthResId = -1;
                    break;
            }
            if (healthResId != -1) {
                this.healthText.setText("" + getString(healthResId));
            }
            // getExtras() may be null, so it is checked before the technology key is read.
            if (intent.getExtras() != null) {
                String technology = intent.getExtras().getString("technology");
                // Only an empty string is skipped. Any other value, including null, is written
                // with the "" + prefix.
                if (!"".equals(technology)) {
                    this.technologyText.setText("" + technology);
                }
            }
        } else {
            Toast.makeText(Health_Info.this, "No Battery present", Toast.LENGTH_SHORT).show();
        }
    }


}
