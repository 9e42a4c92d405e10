/*
 * Shows the name of the connected network and a live signal reading, with a boost button, a back
 * button and a native ad. onCreate fills in the SSID and registers WifiSignalReceiver for RSSI
 * change broadcasts. Each broadcast writes the dBm value and passes it to
 * AdManager.showSignalStrength, and onDestroy unregisters the receiver. Helper listeners that
 * receive this activity handle the boost and back taps. loadNativeAd picks one of three ad units
 * from adIndex and retries itself on failure, and showRecoverDialog shows a modal popup with one
 * button.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.LoadAdError;

import helper.AdManager;
import helper.BackClickListener;
import helper.BoostClickListener;
import helper.DismissClickListener;

public class Boost_Wifi_v1 extends AppCompatActivity {


    /**
     * Runs on each RSSI change broadcast. When the active network is Wi‑Fi, it shows the current
     * RSSI. Otherwise, or on any exception such as a null network info when no network is active,
     * it shows 0 dbm and passes -150 to showSignalStrength.
     */
    public final class WifiSignalReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            int rssi = 0;
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            try
            {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                {
                    WifiManager manager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = manager.getConnectionInfo();
                    rssi = info.getRssi();
                    ((TextView)findViewById(R.id.textView36)).setText(rssi + " dbm");
                    AdManager.showSignalStrength(Boost_Wifi_v1.this, rssi, (TextView)findViewById(R.id.textView37), (ImageView)findViewById(R.id.imageView22));
                }
                else
                {
                    ((TextView)findViewById(R.id.textView36)).setText("0 dbm");
                    AdManager.showSignalStrength(Boost_Wifi_v1.this, -150, (TextView)findViewById(R.id.textView37), (ImageView)findViewById(R.id.imageView22));
                }
            }
            catch (Exception e)
            {
                ((TextView)findViewById(R.id.textView36)).setText("0 dbm");
                AdManager.showSignalStrength(Boost_Wifi_v1.this, -150, (TextView)findViewById(R.id.textView37), (ImageView)findViewById(R.id.imageView22));
            }
        }
    }
    /** The receiver registered in onCreate; onDestroy unregisters it. */
    private BroadcastReceiver wifiSignalReceiver = null;
    /**
     * Starts MainActivity without finishing this activity.
     */
    @Override
    public void onBackPressed(){
        openMainActivity();
    }
    public final static int DEFAULT_INDEX = 0;
    /**
     * Ad unit selector shared by loadNativeAd and its failure listener; it starts at 1 and is
     * never reset.
     */
    public int adIndex = DEFAULT_INDEX + 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        AdManager.init(Boost_Wifi_v1.this);
        setContentView(R.layout.activity_boost__wifi_v1);


        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String name = "";
        // Registration sits in the same try as the SSID text. An exception while reading or
        // showing the SSID skips it and leaves wifiSignalReceiver null, so onDestroy skips
        // unregistering.
        try {

            String ssid = wifiInfo.getSSID();
            name = "" + ssid;

            ((TextView) findViewById(R.id.textView44)).setText(name);

            IntentFilter filter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
            wifiSignalReceiver = new WifiSignalReceiver();
            registerReceiver(wifiSignalReceiver, filter);
        }catch (Exception e){

        }


        // Hidden at start; BoostClickListener receives it along with this activity.
        ImageView finish = (ImageView) findViewById(R.id.imageView85);
        finish.setVisibility(View.GONE);

        findViewById(R.id.imageView35).setOnClickListener(new BoostClickListener(Boost_Wifi_v1.this,finish));


        findViewById(R.id.imageView11).setOnClickListener(new BackClickListener(Boost_Wifi_v1.this));

        //==================================ADMOD=========================================
        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int is_Prenium = preferences.getInt("Premium", 0);
        // Ads are handled only when Premium is 0; with isRemoveAd set, the template is hidden
        // instead of loaded.
        if (is_Prenium == 0) { // is not Prennium ?
            if (!preferences.getBoolean("isRemoveAd", false)) {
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
        // Only a receiver that was created in onCreate is unregistered.
        if (wifiSignalReceiver != null) {
            unregisterReceiver(wifiSignalReceiver);
        }
        super.onDestroy();
    }

    public void openMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }

    public void loadNativeAd() {
        String adUnitId;
        // Index 1 gives the first unit, 2 the second, and any other value the third.
        if (adIndex == 1) {
            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_1";
        } else if (adIndex == 2) {
            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_2";
        } else {
            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_3";
        }

        MobileAds.initialize(this); // Initialize the Google Mobile Ads SDK.
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            /**
             * Called when a native ad has been loaded.
             *
             * @param ad the loaded native ad.
             */
            @Override
            public void onNativeAdLoaded(NativeAd ad) {

                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#ffffff"))).build(); // white


                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(ad);
            }
        });

        AdListener adListener = new AdListener() {
            /**
             * Called when a native ad fails to load.
             *
             * @param loadAdError the error describing what went wrong.
             */
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Failures raise the index to 2, then 3, loading those units, then to 4, which
                // stops retrying, so there are at most three attempts.
                int canTryMore = 4;
                if (++adIndex < canTryMore) { // try to loadNativeAd() 3 times, max
                    loadNativeAd();
                }
            }
        };
        builder.withAdListener(adListener);

        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows pop_norecover over a transparent window. setCancelable(false) keeps the back key and
     * outside taps from closing it, and button11 gets a DismissClickListener holding this dialog.
     */
    public void showRecoverDialog(final Boost_Wifi_v1 context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.pop_norecover, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.show();
        // getWindow is read after show(), which has already created the window.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        View btn = dialogView.findViewById(R.id.button11);
        btn.setOnClickListener(new DismissClickListener(Boost_Wifi_v1.this,dialog));
    }

}
