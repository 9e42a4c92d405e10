/*
 * Shows live battery readings on a screen with a decorative line chart and ads. onCreate binds the
 * text views and icon, registers batteryReceiver for power and battery-change broadcasts, builds
 * the chart and, unless stored preferences turn ads off, starts the interstitial and native ad
 * loads. Each broadcast makes the receiver refresh level, icon, temperature, voltage, charge
 * counter, currents and capacity. The receiver also stores the average current in offset, which
 * the chart builder adds to its points. Back navigation goes through onBackPressed, which shows a
 * loaded interstitial first or else opens MainActivity directly.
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
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.LoadAdError;

import formatter.BatteryChartFormatter;

import java.util.ArrayList;

public class Battery_Info extends AppCompatActivity {

    public TextView currentText;
    public TextView capacityText;
    public TextView chargeCounterText;
    public TextView averageCurrentText;
    public LineChart chart;
    public TextView levelText;
    public TextView temperatureText;
    public TextView voltageText;
    /**
     * Attempt counters for the two ad loaders, starting at 1; each one picks which of three ad
     * unit ids is requested and goes up by one on each failed load.
     */
    public int interstitialRetries = 1;
    public int nativeAdRetries = 1;

    /**
     * Null until a load succeeds and set back to null after a failed one; onBackPressed checks it
     * to decide whether an ad comes before leaving.
     */
    public InterstitialAd interstitialAd;

    /**
     * Runs on every power-connected, power-disconnected or battery-changed broadcast registered in
     * onCreate, and rewrites the readouts from the intent extras and from BatteryManager
     * properties.
     */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Readings are applied only when the intent reports a battery as present; an intent
            // without that extra defaults to false and changes nothing.
            if (intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)) {
                // Fetch the battery level
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Both extras default to -1, so if either is missing the level text and icon keep
                // their previous state.
                if (level != -1 && scale != -1) {
                    // Level is scaled to 0..100 in float and then truncated, e.g. level 37 of
                    // scale 50 gives 74.
                    int percentage = (int) ((level * 100.0f) / scale);

                    levelText.setText(percentage + " %");

                    // Bands are checked from the lowest up, so each icon covers 20 points (0-19,
                    // 20-39, 40-59, 60-79), 80-99 share one icon, and only exactly 100 gets the
                    // full icon; a value above 100 leaves the icon unchanged.
                    if (percentage < 20) {
                        batteryIcon.setImageResource(R.drawable.i_ba_20);
                    } else if (percentage < 40) {
                        batteryIcon.setImageResource(R.drawable.i_ba_40);
                    } else if (percentage < 60) {
                        batteryIcon.setImageResource(R.drawable.i_ba_60);
                    } else if (percentage < 80) {
                        batteryIcon.setImageResource(R.drawable.i_ba_80);
                    } else if (percentage < 100) {
                        batteryIcon.setImageResource(R.drawable.i_ba_90);
                    } else if (percentage == 100) {
                        batteryIcon.setImageResource(R.drawable.i_ba_100);
                    }
                }

                // Fetch the battery temperature
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // The extra is in tenths of a degree Celsius, so 312 shows as 31.2°C; a zero,
                // negative or missing value leaves the previous text.
                if (temperature > 0) {
                    temperatureText.setText(((float)temperature / 10) + "°C");
                }

                // Fetch the battery voltage
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                // Voltage arrives in millivolts; a missing extra defaults to 0 and leaves the text
                // as it was.
                if (voltage > 0) {
                    voltageText.setText(voltage + " mV");
                }

                // Fetch the charge counter and the current readings
                BatteryManager mBatteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
                // The charge counter is in microampere-hours and the currents below are in
                // microamperes, so each is divided by 1000 with truncation, e.g. 2,345,678 shows
                // as 2345 mAh.
                Long chargeCounter = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);

                chargeCounterText.setText((chargeCounter / 1000) + " mAh");

                // The average current is kept in the offset field as well as displayed, so the
                // chart built in onCreate picks up the latest reading.
                offset = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);

                averageCurrentText.setText((offset / 1000) + " mA");

                // A negative reading keeps its sign; long division truncates toward zero, so
                // -1,234,567 shows as -1234 mA.
                Long current = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);

                currentText.setText((current / 1000) + " mA");

                // Fetch the battery capacity through the hidden PowerProfile class
                Object mPowerProfile = null;

                // PowerProfile is created by name through reflection with this activity as its
                // Context; any failure is printed and mPowerProfile stays null.
                try {
                    mPowerProfile = Class.forName(
                            "com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(Battery_Info.this);
                } catch(Exception e) {
                    e.printStackTrace();
                }

                double mBatteryCapacity = 0;
                // getAveragePower is looked up and called with the "battery.capacity" key, and the
                // boxed result is cast to double; if this step throws, the exception is printed
                // and capacity stays 0, shown as "0 mAh".
                try {
                    mBatteryCapacity = (double) Class.forName(
                            "com.android.internal.os.PowerProfile")
                            .getMethod("getAveragePower", String.class)
                            .invoke(mPowerProfile, "battery.capacity");
                } catch(Exception e) {
                    e.printStackTrace();
                }

                // The capacity is truncated, not rounded, so 3000.9 shows as 3000 mAh.
                int value = Double.valueOf(mBatteryCapacity).intValue();

                capacityText.setText(value + " mAh");


            }
        }
    };

    /**
     * nextIntent is set before show so it is ready when the interstitial is dismissed; with no ad
     * loaded, MainActivity starts at once. super.onBackPressed is not called, so the default back
     * handling does not run here.
     */
    @Override
    public final void onBackPressed() {
        this.nextIntent = new Intent(this.getApplicationContext(), MainActivity.class);
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            this.startActivity(this.nextIntent);
        }
    }

    /**
     * Last average current from the receiver in microamperes, 0 until the first broadcast; added
     * to every chart point.
     */
    public long offset = 0;
    public Intent nextIntent;
    public ImageView batteryIcon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_battery_info);

        // All views are looked up before the receiver is registered, since the receiver writes
        // into these fields.
        levelText = findViewById(R.id.textView18);
        temperatureText = findViewById(R.id.textView19);
        voltageText = findViewById(R.id.textView29);
        capacityText = findViewById(R.id.textView30);
        chargeCounterText = findViewById(R.id.textView33);
        averageCurrentText = findViewById(R.id.textView34);
        currentText = findViewById(R.id.textView21);
        batteryIcon = findViewById(R.id.imageView14);

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current battery state is delivered
        // soon after registration without waiting for a change.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        this.registerReceiver(batteryReceiver, filter);

        chart = findViewById(R.id.chart1);

        // set the chart flag and post its follow-up runnable
        chart.l0 = true;
        chart.post(new g4.a_2(chart));

        // Styling leaves only the plot and the left axis: no description, x axis, right axis,
        // legend or grid, with left labels drawn inside the chart.
        chart.setBackgroundColor(Color.rgb(255, 255, 255)); // white
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        chart.setMaxHighlightDistance(300.0f);

        chart.getXAxis().setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(6, false);
        leftAxis.setTextColor(Color.parseColor("#535353"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(Color.parseColor("#ababab"));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        chart.getLegend().setEnabled(false);

        chart.b();
        chart.invalidate();

        // Twelve points at x = 0..11, each a random value in [20, 41) plus offset; with offset 0 a
        // point lies between 20 and 41, with offset 500 between 520 and 541.
        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = 0; i < 12; i++) {
            float random = (float) (Math.random() * 21) + 20 + offset;
            entries.add(new Entry(i, random));
        }

        LineData data = chart.getData();

        // A chart with no data yet takes the else branch and gets a new data set; the first branch
        // only swaps the entries into the existing first set and notifies the set, the data and
        // the chart so they recompute.
        if (data != null && data.getDataSetCount() > 0) {

            LineDataSet set1 = (LineDataSet) data.getDataSetByIndex(0);
            set1.setValues(entries);
            set1.notifyDataSetChanged();

            data.notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // Smoothed, filled blue line without circles or value labels; BatteryChartFormatter
            // receives this activity and decides where the fill area ends.
            LineDataSet dataSet = new LineDataSet(entries, "DataSet 1"); // add entries to dataset
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setCubicIntensity(0.2f);
            dataSet.setDrawFilled(true);
            dataSet.setDrawCircles(false);
            dataSet.setLineWidth(1.8f);
            dataSet.setCircleRadius(4.0f);
            dataSet.setCircleColor(Color.parseColor("#0065cd"));
            dataSet.setHighLightColor(Color.rgb(244, 117, 117));
            dataSet.setColor(Color.parseColor("#0065cd"));
            dataSet.setFillColor(Color.parseColor("#0065cd"));
            dataSet.setFillAlpha(100);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setFillFormatter(new BatteryChartFormatter(this));

            LineData lineData = new LineData(dataSet);
            for(ILineDataSet iSet : lineData.getDataSets()) {
                iSet.setDrawValues(false);
            }

            chart.setData(lineData);
        }

        // The on-screen back icon takes the same path as the system back key, including the
        // interstitial.
        ImageView backBtn = findViewById(R.id.imageView6);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Battery_Info.this.onBackPressed();
            }
        });

        // Ads load only when Premium is 0 and isRemoveAd is false; with isRemoveAd true the native
        // ad template is hidden, and with any other Premium value this block does nothing.
        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        boolean remove_ads = preferences.getBoolean("isRemoveAd", false);
        int premium = preferences.getInt("Premium", 0);

        if (premium == 0){

            if (!remove_ads){
                loadInterstitialAd();
                loadNativeAd();

            }else {
                Log.d("RemoveAds","Remove ads On");
                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.GONE);
            }

        }

    }

    public final void loadNativeAd() {
        // The ad unit id follows nativeAdRetries: counts 1 and 2 pick the first two ids, and any
        // higher count picks the third.
        String adId = nativeAdRetries == 1 ? "ca-app-pub-0000000000000000/1000000001" : nativeAdRetries == 2 ? "ca-app-pub-0000000000000000/1000000002" : "ca-app-pub-0000000000000000/1000000003";

        // MobileAds.initialize runs on every attempt, retries included.
        MobileAds.initialize(this);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(Battery_Info.this, adId);
        adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();

                // The loaded ad is styled with a light grey background and placed in the
                // my_template view.
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        });
        adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                // Pre-increment caps loading at three attempts: counts 1, 2 and 3 load, and the
                // failure that raises the count to 4 stops retrying. The count is never reset, so
                // a later call starts from the last value.
                if (++nativeAdRetries < 4) {
                    loadNativeAd();
                }
            }
        });
        // native ad options
        adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader adLoader = adLoaderBuilder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public final void loadInterstitialAd() {
        // Same id choice as the native loader, driven by interstitialRetries.
        String adId = interstitialRetries == 1 ? "ca-app-pub-0000000000000000/2000000001" : interstitialRetries == 2 ? "ca-app-pub-0000000000000000/2000000002" : "ca-app-pub-0000000000000000/2000000003";


        InterstitialAd.load(this, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the reference makes onBackPressed navigate directly; retries follow the
                // same three-attempt limit as the native ad.
                interstitialAd = null;
                if (++interstitialRetries < 4) {
                    loadInterstitialAd();
                }
            }

            @Override
            public final void onAdLoaded(InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
                // The callback gets the activity itself, so it can open nextIntent once the ad closes.
                interstitialAd.setFullScreenContentCallback(new BatteryInfoAdCallback(Battery_Info.this));
            }
        });
    }


    public static final int defaultIndex = 0;

}
