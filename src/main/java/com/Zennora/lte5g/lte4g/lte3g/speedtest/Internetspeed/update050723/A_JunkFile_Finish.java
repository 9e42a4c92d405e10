/*
 * Shows a completion screen whose close button returns to MainActivity, and may load one native
 * ad. onCreate wires imageView26 and reads the Premium and isRemoveAd preferences. An ad is
 * requested only when Premium is 0 and isRemoveAd is false, and loadNativeAd retries failed loads
 * while adRetryCount stays below 4.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class A_JunkFile_Finish extends AppCompatActivity {

    public static final int START_INDEX = 0;
    /**
     * Counts load attempts. It starts at 1 and rises on each failure, so at most three requests
     * are made, all to the same fixed ad unit.
     */
    public int adRetryCount = 1;

    /**
     * Starts MainActivity and finishes this screen, so it does not stay on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a__junk_file__finish);

        // imageView26 does the same as onBackPressed: it starts MainActivity and finishes this
        // screen.
        ImageView imageView = findViewById(R.id.imageView26);
        imageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();

            }


        });

        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        sharedPref.edit();
        // With isRemoveAd true the ad template is hidden. A nonzero Premium skips both branches
        // and leaves the template as the layout declares it.
        int valuePro = sharedPref.getInt("Premium", 0);
        if(valuePro == 0) {
            if (!sharedPref.getBoolean("isRemoveAd", false)) {
                loadNativeAd();
            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView templateView = findViewById(R.id.my_template);
                templateView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Requests a native ad for one fixed unit. On success it styles my_template and shows the ad
     * in it. On failure it calls itself again until adRetryCount reaches 4.
     */
    public void loadNativeAd() {

        String adUnitId = "YOUR_NATIVE_AD_UNIT_ID_3";
        MobileAds.initialize(this);


        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd nativeAd) {
                final NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(final LoadAdError loadAdError) {

                adRetryCount++;
                if (adRetryCount < 4) {
                    loadNativeAd();
                }
            }
        };

        builder.withAdListener(adListener);
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

}
