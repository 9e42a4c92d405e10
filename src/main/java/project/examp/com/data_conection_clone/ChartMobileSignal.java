/*
 * Plots the phone's mobile signal strength in dBm as a live line chart of the latest eight
 * readings, and shows the network subtype name and a 2G/3G/4G icon. When a SIM is present,
 * onCreate fills both sliding windows with blank entries, registers SignalListener, and starts a
 * Handler loop that calls updateChart every second. The listener only stores the latest reading in
 * currentSignal. Each tick samples that value, appends it with a clock label, drops the oldest
 * entry and rebuilds the chart. The loop stops on back navigation and in onDestroy, which also
 * unregisters the listener.
 */
package project.examp.com.data_conection_clone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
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

//    Sử dụng thư viện bên ngoài để vẽ biểu đồ realtime cường độ mạng
public class ChartMobileSignal extends AppCompatActivity {

    /**
     * Maps the current network type to a generation digit as a string. The listed 2G and 3G
     * technologies give "2" and "3", LTE alone gives "4", and every other type, unknown included,
     * falls to "0".
     */
    public String getNetworkGeneration(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = telephonyManager.getNetworkType();
        switch (networkType)
        {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:return "2";


            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP: return "3";

            case TelephonyManager.NETWORK_TYPE_LTE:return "4";
            default:return "0";
        }
    }

    /**
     * Window size: both lists are trimmed to this many entries, so the chart shows eight points.
     */
    int maxPoints = 8;
    /**
     * Set only when a SIM is present, in the same branch as signalListener; onDestroy relies on
     * the two being set together.
     */
    TelephonyManager telephonyManager;
    SignalListener signalListener;
    /**
     * Clock labels and dBm values kept in step. Each tick adds one entry to each list and trims
     * both at the same size, so index j of one matches index j of the other, and the x-axis
     * formatter can look labels up by x value.
     */
    ArrayList<String> timeLabels;
    ArrayList<Float> signalValues;
    private LineChart lineChart;

    /**
     * Builds a new data set from signalValues, using each value's list index as x. So x runs from
     * 0 to size-1, and the oldest point always sits at 0.
     */
    private LineData buildLineData() {
        LineData lineData = new LineData();

        ArrayList<Entry> entries = new ArrayList<Entry>();
        if (entries.size() > 0) {
            entries.clear();
        }
        for (int j = 0; j < signalValues.size(); j++) {

            float signal = signalValues.get(j);
            // Float.parseFloat(String.valueOf(j)) yields the same float as (float) j.
            entries.add(new Entry(Float.parseFloat(String.valueOf(j)), signal));
        }

        LineDataSet lineDataSet = new LineDataSet(entries, "DBM");
        lineDataSet.setColor(getResources().getColor(R.color.cl11));
        lineDataSet.setCircleColor(getResources().getColor(R.color.cl11));
        lineDataSet.setLineWidth(3f);
        lineDataSet.setValueTextColor(getResources().getColor(R.color.cl11));
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(getResources().getColor(R.color.cl4));
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineData.addDataSet(lineDataSet);

        return lineData;
    }


    /**
     * One tick of the refresh loop. The repost sits in finally, so an exception from updateChart
     * still schedules the next tick. It needs handler to be set first, which onCreate does before
     * startRefresh.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                updateChart();
            } finally {
                handler.postDelayed(refreshTask, intervalMs);
            }
        }
    };

    private Handler handler;
    /**
     * Tick period in milliseconds.
     */
    private int intervalMs = 1000;

    /**
     * Latest reading in dBm, written by SignalListener and read on each tick. It stays 0 until the
     * first callback with a known value.
     */
    int currentSignal = 0;

    /**
     * Only records the latest reading; the chart picks it up on the next refresh tick.
     */
    class SignalListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);

            // getGsmSignalStrength returns an ASU value, and 2 * ASU - 113 converts it to dBm;
            // e.g. 20 gives -73. 99 means unknown (e.g. on LTE): the last reading stays.
            if (signalStrength.getGsmSignalStrength() == 99) {
                return;
            }
            currentSignal = signalStrength.getGsmSignalStrength();
            currentSignal = (2 * (currentSignal)) - 113;
        }
    }
    /**
     * Appends the current time and currentSignal to the sliding windows and redraws. Styling and
     * the axis formatter are applied again on every tick.
     */
    protected void updateChart() {

        // label
        Calendar currentTime = Calendar.getInstance();
        String time = new SimpleDateFormat("HH:mm:ss").format(currentTime.getTime());
        timeLabels.add(time);
        // Both lists start full with blank entries, so each add is followed by one removal and the
        // size stays at maxPoints.
        if (timeLabels.size() > maxPoints) {
            timeLabels.remove(0);
        }


        // data
        // Records whatever currentSignal holds now. If no callback arrived since the last tick,
        // the previous value repeats.
        signalValues.add(Float.parseFloat(String.valueOf(currentSignal)));
        if (signalValues.size() > maxPoints) {
            signalValues.remove(0);
        }

        LineData dataset = buildLineData();
        lineChart.setData(dataset);
        lineChart.invalidate();

        lineChart.getDescription().setText("");
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawGridBackground(false);
        lineChart.setContentDescription("");

        Legend legend = lineChart.getLegend();
        legend.setWordWrapEnabled(false);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        AxisBase leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);

        XAxis xAxis = lineChart.getXAxis();
        // Labels go on both the top and bottom, rotated 45 degrees so the HH:mm:ss strings fit.
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setLabelRotationAngle(45f);
        // value formatter
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // x values are list indices, so the label is timeLabels at that index; values
                // outside the list get an empty label. E.g. after three ticks, indices 0 to 4
                // still hold blank labels and 5 to 7 hold the three times.
                int n = (int) value;


                if (value >= 0 && n < timeLabels.size()) {
                    return timeLabels.get(n);
                }
                else {
                    return "";
                }
            }
        });
    }

    /**
     * Runs the first tick at once on the calling thread; that tick then reposts itself every
     * intervalMs.
     */
    void startRefresh() {
        refreshTask.run();
    }

    /**
     * Removes the pending tick. When no SIM was found, handler is null, and the resulting
     * exception is swallowed here.
     */
    void stopRefresh() {
        try {
            handler.removeCallbacks(refreshTask);
        } catch (Exception e) {
        }
    }

    private AdView adView;
    InterstitialAd interstitialAd;
    private AdSize createAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Starts loading the interstitial with a default request.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Stops the loop and starts MainActivity without the default back handling, so this activity
     * is not finished here.
     */
    @Override
    public void onBackPressed() {
        stopRefresh();
        Intent it = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_mobile_signal);

        timeLabels = new ArrayList<>();
        lineChart = (LineChart) findViewById(R.id.chart1);
        signalValues = new ArrayList<>();

        ImageView iconState = (ImageView) findViewById(R.id.imageView36);
        TextView textPhone = (TextView) findViewById(R.id.textView35);
        // Any exception in this block silently skips the rest of it, including setting the icon.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            int simState = telephonyManager.getSimState();
            // Without a SIM, the chart, the listener and the loop are all skipped; only the
            // generation icon is set below.
            if (simState != TelephonyManager.SIM_STATE_ABSENT) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                textPhone.setText(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getSubtypeName());

                // Init the chart
                for (int i = 0; i < maxPoints; i++) {
                    timeLabels.add("");
                    signalValues.add(0f);
                }


                // Registered before the first tick; until the first known reading, currentSignal
                // is 0, and that is what gets plotted.
                signalListener = new SignalListener();
                this.telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                this.telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                handler = new Handler();
                startRefresh();
            }


            // The icon defaults to 3G and stays that way for "0"; only "2" and "4" change it.
            String networkGeneration = getNetworkGeneration(getApplicationContext());
            Drawable drawable = getResources().getDrawable(R.drawable.i_3g);
            if(networkGeneration.equals("2")){
                drawable = getResources().getDrawable(R.drawable.i_2g);
            }else if(networkGeneration.equals("3")){
                drawable = getResources().getDrawable(R.drawable.i_3g);
            }else if(networkGeneration.equals("4")){
                drawable = getResources().getDrawable(R.drawable.i_4g);
            }
            iconState.setImageDrawable(drawable);
        } catch (Exception e) {
        }


        findViewById(R.id.imageView11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopRefresh();
                Intent it = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(it);
            }
        });



        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        loadInterstitial();


        // The banner is attached to re_ads only after it loads, replacing that container's
        // children.
        adView = new AdView(this);
        adView.setAdSize(createAdSize());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout adContainerView = (RelativeLayout) findViewById(R.id.re_ads);
                if (adContainerView!=null) {
                    adContainerView.removeAllViews();
                    adContainerView.addView(adView);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroyed without the back buttons (rotation, system finish): the loop and the listener
        // would otherwise outlive this activity.
        stopRefresh();
        // signalListener is set only in the SIM branch, right before telephonyManager, so a
        // non-null listener means the manager field is set too. LISTEN_NONE unregisters it.
        if (signalListener != null) {
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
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
