/*
 * Shows the charging source, charging state and battery currents on a screen with a decorative
 * line chart and ads. onCreate binds the text views, registers chargingReceiver for power and
 * battery-change broadcasts, builds the chart and, unless stored preferences turn ads off, starts
 * the interstitial and native ad loads. Each broadcast makes the receiver refresh the source and
 * status texts and both current readouts. It also stores the instant current in offset, which the
 * chart builder adds to its points. Back navigation shows a loaded interstitial first or else
 * opens MainActivity directly.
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

import formatter.ChargingChartFormatter;

import java.util.ArrayList;

public class ChargingStatus extends AppCompatActivity {

    public TextView currentText;
    public LineChart chart;
    public TextView pluggedText;
    public TextView statusText;
    public TextView averageCurrentText;
    /**
     * Attempt counters for the two ad loaders, starting at 1; each picks one of three ad unit ids
     * and goes up by one on each failed load.
     */
    public int interstitialRetries = 1;
    public int nativeAdRetries = 1;

    /**
     * Null until a load succeeds and cleared after a failed one; onBackPressed checks it to decide
     * whether an ad comes before leaving.
     */
    public InterstitialAd interstitialAd;

    /**
     * Runs on every power-connected, power-disconnected or battery-changed broadcast registered in
     * onCreate and rewrites the source, status and current readouts.
     */
    public final BroadcastReceiver chargingReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Readings are applied only when the intent reports a battery as present; a missing
            // extra defaults to false and changes nothing.
            if (intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)) {

                // Fetch the charging source
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                // Only exact matches for AC, USB or wireless pick their own string; 0 (not
                // plugged) and any other value, such as a combination of sources, show the none
                // string.
                int pluggedResId =
                        plugged == BatteryManager.BATTERY_PLUGGED_AC ? R.string.battery_plugged_ac :
                                plugged == BatteryManager.BATTERY_PLUGGED_USB ? R.string.battery_plugged_usb :
                                        plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS ? R.string.battery_plugged_wireless :
                                                R.string.battery_plugged_none;

                pluggedText.setText(ChargingStatus.this.getString(pluggedResId));

                // Fetch the charging status
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // -1 means the status text stays as it was, and only BATTERY_STATUS_UNKNOWN keeps
                // it. A missing extra also gives -1, but -1 matches no case, so it falls to
                // default and shows the discharging text.
                int statusResId = -1;
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        break;
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        statusResId = R.string.battery_status_charging;
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        statusResId = R.string.battery_status_discharging;
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        statusResId = R.string.battery_status_full;
                        break;
                    // Not charging is shown with the same text as discharging.
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        statusResId = R.string.battery_status_discharging;
                        break;
                    default:
                        statusResId = R.string.battery_status_discharging;
                        break;
                }

                if (statusResId != -1) {
                    statusText.setText(ChargingStatus.this.getString(statusResId));
                }

                // Fetch the charging AMPS
                BatteryManager mBatteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);

                // The current is in microamperes and is divided by 1000 with truncation toward
                // zero, e.g. 1,234,567 shows as 1234 mA and -1,234,567 as -1234 mA.
                Long averageCurrent = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);

                averageCurrentText.setText((averageCurrent / 1000) + " mA");

                // The instant current is kept in the offset field as well as displayed, so the
                // chart built in onCreate picks up the latest reading.
                offset = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);

                currentText.setText((offset / 1000) + " mA");

            }
        }
    };

    @Override
    public final void onBackPressed() {
        // nextIntent is set before show so it is ready when the interstitial is dismissed; with no
        // ad loaded, MainActivity starts at once. super.onBackPressed is not called, so the
        // default back handling does not run here.
        this.nextIntent = new Intent(this.getApplicationContext(), MainActivity.class);
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            this.startActivity(this.nextIntent);
        }
    }

    /**
     * Last instant current from the receiver in microamperes, 0 until the first broadcast; added
     * to every chart point.
     */
    public long offset = 0;
    public Intent nextIntent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_charging_status);

        // The views are looked up before the receiver is registered, since the receiver writes
        // into these fields.
        pluggedText = findViewById(R.id.textView19);
        statusText = findViewById(R.id.textView18);
        averageCurrentText = findViewById(R.id.textView33);
        currentText = findViewById(R.id.textView34);

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current state is delivered soon
        // after registration without waiting for a change.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        this.registerReceiver(chargingReceiver, filter);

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

        ArrayList<Entry> entries = new ArrayList<>();

        // Twelve points at x = 0..11, each a random value in [20, 41) plus offset; with offset 0 a
        // point lies between 20 and 41, with offset 500 between 520 and 541.
        for (int i = 0; i < 12; i++) {
            float random = (float) (Math.random() * 21) + 20 + offset;
            entries.add(new Entry(i, random));
        }

        LineData data = chart.getData();

        // A chart with no data yet takes the else branch and gets a new data set; the first branch
        // only swaps the entries into the existing first set and notifies the set, the data and
        // the chart.
        if (data != null && data.getDataSetCount() > 0) {

            LineDataSet set1 = (LineDataSet) data.getDataSetByIndex(0);
            set1.setValues(entries);
            set1.notifyDataSetChanged();

            data.notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // Smoothed, filled purple line without circles or value labels; ChargingChartFormatter
            // receives this activity and decides where the fill area ends.
            LineDataSet dataSet = new LineDataSet(entries, "DataSet 1"); // add entries to dataset
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setCubicIntensity(0.2f);
            dataSet.setDrawFilled(true);
            dataSet.setDrawCircles(false);
            dataSet.setLineWidth(1.8f);
            dataSet.setCircleRadius(4.0f);
            dataSet.setCircleColor(Color.parseColor("#9C27B0"));
            dataSet.setHighLightColor(Color.rgb(244, 117, 117));
            dataSet.setColor(Color.parseColor("#9C27B0"));
            dataSet.setFillColor(Color.parseColor("#9C27B0"));
            dataSet.setFillAlpha(100);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setFillFormatter(new ChargingChartFormatter(this));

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
                ChargingStatus.this.onBackPressed();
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
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(ChargingStatus.this, adId);
        adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();

                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        });
        adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                // Pre-increment caps loading at three attempts: counts 1, 2 and 3 load, and the
                // failure that raises the count to 4 stops retrying. The count is never reset.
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
                interstitialAd.setFullScreenContentCallback(new ChargingStatusAdCallback(ChargingStatus.this));
            }
        });
    }

    public static final int defaultIndex = 0;

}
