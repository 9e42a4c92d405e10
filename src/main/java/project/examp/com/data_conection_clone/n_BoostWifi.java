/*
 * Shows a live line chart of the connected Wi-Fi signal strength in dBm, refreshed once a second,
 * and loads banner and interstitial ads. onCreate sets up two parallel lists of time labels and
 * signal values, prefills both with the current level when not on a mobile network, creates the
 * Handler and starts the loop. Each tick of refreshRunnable calls updateChart, which appends one
 * label and one sample, trims both lists to maxPoints, rebuilds the chart data and maps x indexes
 * back to labels. stopRefresh ends the loop on either back path and in onDestroy.
 */
package project.examp.com.data_conection_clone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class n_BoostWifi extends AppCompatActivity {
    InterstitialAd interstitialAd;
    private AdView adView;

    private LineData buildChartData() {
        LineData lineData = new LineData();
        ArrayList<Entry> entries = new ArrayList<>();

        if (entries.size() > 0) {
            entries.clear();
        }

        // Each sample's list index is its x value, so the oldest kept sample sits at x 0 and the
        // newest at x size minus one.
        for (int i = 0; i < signalValues.size(); i++) {
            float signal = signalValues.get(i);
            entries.add(new Entry(Float.parseFloat(String.valueOf(i)), signal));
        }

        LineDataSet dataSet = new LineDataSet(entries, "DBM");
        dataSet.setColor(getResources().getColor(R.color.cl11));
        dataSet.setCircleColor(getResources().getColor(R.color.cl11));
        dataSet.setLineWidth(3f);
        dataSet.setValueTextColor(getResources().getColor(R.color.cl11));
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(getResources().getColor(R.color.cl4));
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineData.addDataSet(dataSet);

        return lineData;
    }

    private AdSize getAdSize() {
        // Adaptive banner size for the screen width in dp
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp is pixels divided by density; for example, 1080 px at density 3.0 gives a
        // 360 dp banner.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The size of the sliding chart window shared by both lists, so the chart shows at most eight
     * points.
     */
    int maxPoints = 8;
    private Handler handler;
    private int refreshDelayMs = 1000;
    ArrayList<String> timeLabels;
    ArrayList<Float> signalValues;

    // Redraws the chart and reschedules itself every refreshDelayMs
    Runnable refreshRunnable = new Runnable() {
        // The finally block reschedules even if updateChart throws, so one failed tick does not
        // stop the loop; handler must be set before the first run.
        public void run() {
            try {
                updateChart();
            } finally {
                handler.postDelayed(refreshRunnable, refreshDelayMs);
            }
        }
    };

    protected void updateChart() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm:ss");
        String timeNow = simpleDate.format(now.getTime());

        // Both lists get exactly one entry per tick and are trimmed to the same limit, which keeps
        // timeLabels index i paired with sample i on the x axis.
        timeLabels.add(timeNow);
        if (timeLabels.size() > maxPoints) {
            timeLabels.remove(0);
        }

        // On a mobile network the sample stays 0. Otherwise it starts at -120 and becomes the
        // reported RSSI, staying -120 only when reading it throws, for example on null connection
        // info.
        int rssi = 0;
        if (WifiUtils.isNotMobileNetwork(getApplicationContext())) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            rssi = -120;
            try {
                rssi = wifiInfo.getRssi();
            } catch (Exception ex) {
            }
        }

        signalValues.add(Float.parseFloat(String.valueOf(rssi)));
        if (signalValues.size() > maxPoints) {
            signalValues.remove(0);
        }

        LineData data = buildChartData();

        // The data is replaced wholesale each tick, and the styling below is reapplied on every
        // tick.
        chart.setData(data);
        chart.invalidate();

        chart.getDescription().setText("");
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setContentDescription("");
        Legend legend = chart.getLegend();

        legend.setWordWrapEnabled(false);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        AxisBase axisRight = chart.getAxisRight();
        axisRight.setDrawGridLines(true);
        AxisBase axisLeft = chart.getAxisLeft();
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawAxisLine(true);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setLabelRotationAngle(45f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Turns an x value back into its time label. Negative or out-of-range values give
                // an empty label, and the prefilled entries are empty strings too.
                int index = (int) value;
                if (value >= 0 && index < timeLabels.size()) {
                    return timeLabels.get(index);
                }
                return "";
            }
        });
    }

    void startRefresh() {
        // Runs the first tick at once on the calling thread; later ticks come from handler after
        // refreshDelayMs.
        refreshRunnable.run();
    }

    void stopRefresh() {
        try {
            // Removes any pending tick; the catch covers a handler that is still null.
            handler.removeCallbacks(refreshRunnable);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the loop and opens MainActivity instead of the default back handling, so this
        // activity is not finished here.
        stopRefresh();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    LineChart chart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__boost_wifi);

        timeLabels = new ArrayList<>();

        chart = (LineChart) findViewById(R.id.chart1);

        signalValues = new ArrayList<>();
        // The prefill runs only when not on a mobile network and getRssi succeeds. If it is
        // skipped, both lists start empty and grow to maxPoints one tick at a time.
        if (WifiUtils.isNotMobileNetwork(getApplicationContext())) {
            handler = new Handler();

            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            try {
                int currentLevel = wifiInfo.getRssi();

                // Prefill the chart window with the current signal level
                for (int i = 0; i < maxPoints; i++) {
                    timeLabels.add("");
                    signalValues.add(Float.parseFloat(String.valueOf(currentLevel)));
                }
            } catch (Exception ex) {
            }
            startRefresh();
        } else {
            handler = new Handler();
            startRefresh();
        }

        findViewById(R.id.imageView11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRefresh();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        ImageView wifiIcon = (ImageView) findViewById(R.id.imageView36);
        TextView tvWifiName = (TextView) findViewById(R.id.textView35);
        try {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // A reported SSID containing SSID or ssid is shown as the plain label Wifi; any other
            // value is shown exactly as returned.
            if (wifiInfo.getSSID().contains("SSID") || wifiInfo.getSSID().contains("ssid")) {
                tvWifiName.setText("Wifi");
            } else {
                tvWifiName.setText(wifiInfo.getSSID());
            }
            Drawable drawable = getResources().getDrawable(R.drawable.conn_wifi_1);
            wifiIcon.setImageDrawable(drawable);
        } catch (Exception ex) {
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        loadInterstitialAd();

        adView = new AdView(this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is added to re_ads only after it loads, replacing whatever the
                // container held; if the layout has no re_ads, nothing is shown.
                RelativeLayout adContainerView = (RelativeLayout) findViewById(R.id.re_ads);
                if (adContainerView != null) {
                    adContainerView.removeAllViews();
                    adContainerView.addView(adView);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroyed without the back buttons (rotation, system finish): the loop would otherwise
        // keep running and hold this activity.
        stopRefresh();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused and resumed with the activity. It is created in onCreate, so the
        // null checks only matter if onCreate did not get that far.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
