/*
 * Lets the user pick one of five theme slots, marked by check images, and stores the choice as the
 * int "n_theme" in the "MyPREFERENCES" preferences. onCreate shows the mark for the saved slot.
 * Each slot image sets a pending position and moves the single visible mark, and textView136
 * writes that position and restarts the screen. Back and imageView17 both open MainActivity. When
 * "Premium" is 0 and "isRemoveAd" is false, loadNativeAd fills the ad template and retries with
 * the next ad unit when a load fails.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;


import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import utils.AdManager;

public class Setting_ThemeColor extends base.BaseActivity {
    /**
     * The five marks match slots 1 to 5 in order. After onCreate or any slot tap at most one is
     * visible, because each path hides all five first.
     */
    public ImageView checkMark1,checkMark2,checkMark3,checkMark4,checkMark5;
    public int position;
    /**
     * Selects the ad unit that loadNativeAd requests; it starts at 1 and each failed load raises
     * it.
     */
    public int adAttempt = 1;
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(Setting_ThemeColor.this);
        setContentView(R.layout.activity_setting__theme_color);
        findViewById(R.id.imageView17).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
            }
        });
        checkMark1 = findViewById(R.id.imageView80);
        checkMark2 = findViewById(R.id.imageView81);
        checkMark3 = findViewById(R.id.imageView82);
        checkMark4 = findViewById(R.id.imageView83);
        checkMark5 = findViewById(R.id.imageView84);
        // All marks are hidden before the saved slot's mark is shown, whatever visibility the
        // layout gave them.
        hideCheckMarks();

        SharedPreferences sharedpreferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);

        // Defaults to slot 1 when no theme has been saved. A stored value outside 1 to 5 matches
        // no branch, so no mark shows and position keeps that value until a slot is tapped.
        int savedPosition=sharedpreferences.getInt("n_theme",1);
        if (savedPosition==1)
        {
            checkMark1.setVisibility(View.VISIBLE);
        }else if (savedPosition==2)
        {
            checkMark2.setVisibility(View.VISIBLE);
        }else if (savedPosition==3)
        {
            checkMark3.setVisibility(View.VISIBLE);
        }else if (savedPosition==4)
        {
            checkMark4.setVisibility(View.VISIBLE);
        }else if (savedPosition==5)
        {
            checkMark5.setVisibility(View.VISIBLE);
        }
        // position holds the pending choice and starts at the saved slot, so pressing save
        // without tapping a slot keeps it.
        position =savedPosition;

        findViewById(R.id.imageView89).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A slot tap only changes the pending choice and the visible mark; nothing is
                // stored until textView136 is tapped.
                position =1;
                hideCheckMarks();
                checkMark1.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.imageView90).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position =2;
                hideCheckMarks();
                checkMark2.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.imageView91).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position =3;
                hideCheckMarks();
                checkMark3.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.imageView92).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position =4;
                hideCheckMarks();
                checkMark4.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.imageView93).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position =5;
                hideCheckMarks();
                checkMark5.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.textView136).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedpreferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putInt("n_theme", position);

                // commit writes synchronously, so the value is stored before the new copy of the
                // screen is started.
                editor.commit();
                // Starts a fresh copy of this screen in the new theme and finishes this one, so
                // repeated saves do not stack copies.
                Intent intent = new Intent(getApplicationContext(), Setting_ThemeColor.class);
                startActivity(intent);
                finish();
            }
        });

        // The ad flags come from a second preferences file named after the app_name string,
        // separate from MyPREFERENCES.
        SharedPreferences sharedpref1 = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedpref1.edit();
        int isPremium = sharedpref1.getInt("Premium", 0);

        // A nonzero Premium value skips both branches, so no ad is requested and the template
        // keeps the visibility the layout gave it.
        if (isPremium == 0) {
            boolean removeads = sharedpref1.getBoolean("isRemoveAd", false);
            if (removeads==false) {
                loadNativeAd();
            }else {
                Log.d("RemoveAds","Remove ads On");
                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.GONE);
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden marks take no layout space.
     */
    public void hideCheckMarks() {
        checkMark1.setVisibility(View.GONE);
        checkMark2.setVisibility(View.GONE);
        checkMark3.setVisibility(View.GONE);
        checkMark4.setVisibility(View.GONE);
        checkMark5.setVisibility(View.GONE);
    }

    /**
     * adAttempt picks the ad unit: 1 uses the first id, 2 the second, and any other value the third.
     */
    public void loadNativeAd() {

        String adUnitId="";
        if (adAttempt==1)
        {
            adUnitId="ca-app-pub-0000000000000000/0000000001";
        }else if (adAttempt==2)
        {
            adUnitId="ca-app-pub-0000000000000000/0000000002";
        }
        else {
            adUnitId="ca-app-pub-0000000000000000/0000000003";
        }

        // Initialization runs on every attempt, including retries started from the failure
        // callback.
        MobileAds.initialize(Setting_ThemeColor.this);
        AdLoader.Builder adLoader = new AdLoader.Builder(Setting_ThemeColor.this, adUnitId);

        adLoader.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The loaded ad is drawn in my_template on a white background. The template is
                // looked up again here and is not cached in a field.
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#ffffff"))).build();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        });

        adLoader.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // Each failure bumps adAttempt and requests again while it is below 4. That makes at
                // most three requests: 1→2, 2→3, then 3→4 stops.
                adAttempt+=1;
                if (adAttempt<4)
                loadNativeAd();
            }
        });

        // Default native options. The retry listener is attached before loadAd, so a failure of
        // this request reaches it.
        adLoader.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader nativeAd=adLoader.build();
        nativeAd.loadAd(new AdRequest.Builder().build());
    }
}
