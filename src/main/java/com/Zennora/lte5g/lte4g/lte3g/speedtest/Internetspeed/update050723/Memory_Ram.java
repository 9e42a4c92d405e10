/*
 * Shows the device's RAM as total, used and available amounts, plus a percentage bar, and serves a
 * native ad unless the preferences turn ads off. The total comes from the first line of
 * /proc/meminfo and the available amount from ActivityManager, both in whole megabytes. A
 * background task computes used = total − available. On the UI thread it then animates the
 * progress bar to the used percentage and writes each amount through formatSize.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import appbase.BaseActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.DecimalFormat;

public class Memory_Ram extends BaseActivity {
    /**
     * Picks one of three native ad unit ids. Each failed load raises it by one, and loading stops
     * once it reaches 4.
     */
    public int nativeRetry = 1;

    public ProgressBar progressBar;
    public TextView totalMemoryText;
    public TextView usedMemoryText;
    public TextView usageText;
    public TextView availableMemoryText;

    /**
     * Reads the MemTotal value in kilobytes and converts it to whole megabytes. Any exception,
     * such as an unreadable file, yields 0.
     */
    public static double readTotalMemory(Memory_Ram context) {
        double totalMegs = 0;
        try {
            FileReader fileReader = new FileReader(
                    "/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(
                    fileReader, 8192);
            // Only the first line is read, on the assumption that it holds the total, split as
            // label, number and unit.
            String firstLine = bufferedReader.readLine();
            String[] fields = firstLine.split("\\s+");

            // Integer division truncates before the widening to double, e.g. 3867640 kB / 1024 =
            // 3776 MB, not 3776.99.
            totalMegs = Integer.valueOf(fields[1]).intValue() / 1024;
            // total Memory

            bufferedReader.close();

        } catch (Exception e) {
        }

        return totalMegs;
    }

    public static double readAvailableMemory(Memory_Ram context) {
        double availableMegs = 0;
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            // Long division by 1024² gives whole megabytes, e.g. 2147483648 bytes → 2048. A
            // failure leaves 0.
            availableMegs = memoryInfo.availMem / 1048576L;
        } catch (Exception e) {

        }
        return availableMegs;
    }

    /**
     * Takes a size in megabytes and scales it to MB, GB or TB, with up to two decimals and
     * grouping separators from the default locale.
     */
    public static String formatSize(Memory_Ram context, double size) {
        if (size <= 0) {
            return "0 MB";
        } else {
            final String[] units = new String[]{"MB", "GB", "TB"};
            // The base-1024 logarithm picks the unit, e.g. 3776 → 1.188 → 1 → 3776/1024 = 3.6875 →
            // "3.69 GB", while 1000 → 0 → "1,000 MB". Sizes between 0 and 1 give a negative log
            // that the cast truncates to 0, so they stay in MB.
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            return new DecimalFormat("#,##0.##").format(size
                    / Math.pow(1024, digitGroups))
                    + " "
                    + units[digitGroups];
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike Health_Info, leaving this screen shows no interstitial.
        startActivity(new Intent(getApplicationContext(), com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_ram);

        usedMemoryText = findViewById(R.id.textView3);
        totalMemoryText = findViewById(R.id.textView42);
        usageText = findViewById(R.id.textView43);
        availableMemoryText = findViewById(R.id.textView44);

        progressBar = findViewById(R.id.progressBar);
        // Stays hidden until MemoryLoadTask has results, so an empty bar is never shown.
        progressBar.setVisibility(View.INVISIBLE);


        // show memory

        MemoryLoadTask memoryTask = new MemoryLoadTask();
        memoryTask.execute();

        // Behaves the same as the back key.
        findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity.class));
            }
        });

        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), 0);
        prefs.edit();
        int premium = prefs.getInt("Premium", 0);
        boolean isRemoveAd = prefs.getBoolean("isRemoveAd", false);

        // Same preference gate as Health_Info, but only a native ad is loaded here.
        if (premium == 0) {
            if (!isRemoveAd) {
                loadNativeAd();
            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.GONE);
            }
        }

    }

    public void loadNativeAd() {
        String adUnitId;
        if (nativeRetry == 1) {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_1";
        } else if (nativeRetry == 2) {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_2";
        } else {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_3";
        }
        MobileAds.initialize(this);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, adUnitId);
        adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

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



    /**
     * Fields are written in doInBackground and read in onPostExecute; AsyncTask makes background
     * writes visible on the UI thread.
     */
    public final class MemoryLoadTask extends AsyncTask<Void, Void, Void> {

        public double totalMemory = 0;
        public double usedMemory = 0;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... arg0) {
            totalMemory = Memory_Ram.readTotalMemory(Memory_Ram.this);
            // Total memory is read from /proc/meminfo a second time here, not reused from the line
            // above.
            usedMemory = Memory_Ram.readTotalMemory(Memory_Ram.this) - Memory_Ram.readAvailableMemory(Memory_Ram.this);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            progressBar.setVisibility(View.VISIBLE);
            progressBar.setAlpha(1);
            // Truncates to a whole percent, e.g. 2000 used of 3776 total = 52.96 → 52.
            int progress = (int) ((usedMemory * 100) / totalMemory);
            ProgressAnimation anim = new ProgressAnimation(progressBar, progress);
            anim.setDuration(1000);
            progressBar.setAnimation(anim);
            totalMemoryText.setText("/ "
                    + Memory_Ram.formatSize(Memory_Ram.this, totalMemory));
            usedMemoryText.setText(Memory_Ram.formatSize(Memory_Ram.this,
                    usedMemory));
            usageText.setText(Memory_Ram.formatSize(Memory_Ram.this, usedMemory));

            // Available memory is read again on the UI thread, so this figure can differ slightly
            // from the one used to compute the used amount.
            availableMemoryText.setText(Memory_Ram.formatSize(
                    Memory_Ram.this, Memory_Ram.readAvailableMemory(Memory_Ram.this)));

            super.onPostExecute(result);
        }

    }

    /**
     * Animates a ProgressBar from 0 up to a target progress value over the animation's duration.
     */
    public final class ProgressAnimation extends Animation {
        public final ProgressBar progressBar;
        public final float from;
        public final float to;

        public ProgressAnimation(ProgressBar progressBar, float to) {
            super();
            this.progressBar = progressBar;
            this.from = 0f;
            this.to = to;
        }

        @Override
        public void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear interpolation: with interpolatedTime running from 0 to 1 and a target of 52,
            // the value goes from 0 to 52, and the cast drops the fraction at each frame.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }

    }
}
