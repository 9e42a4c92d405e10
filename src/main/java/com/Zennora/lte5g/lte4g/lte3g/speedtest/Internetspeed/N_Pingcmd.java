/*
 * Pings the host typed in editText about once a second and shows each reply both as a row in a
 * list and as a point on a line chart of recent samples. The textView34 click handler flips state
 * and posts pingTick to a Handler on a private HandlerThread. pingTick calls ping(), which blocks
 * that thread on the ping process, parses one reply line and hands a PingResult to the UI thread.
 * Each latency then goes through pingSamples into setPingGraph, which rebuilds the chart from
 * scratch. Back and imageView6 stop the loop before opening MainActivity, and onDestroy quits the
 * looper. An adaptive banner ad is loaded unless prefs mark the user as premium or ad-free.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import g2.AdManager;
import g2.PingAdapter;
import g2.PingResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class N_Pingcmd extends AppCompatActivity {

    public LineChart chart;
    public ArrayList<String> xVals;
    public ArrayList<Entry> yVals;
    public LineDataSet dataSet;
    public LineData lineData;
    /**
     * Latency values in ms, oldest first, touched only on the UI thread; pingTick caps the list at
     * 15 by dropping the oldest value when a 16th arrives.
     */
    public ArrayList<Float> pingSamples;
    public EditText editText;
    /**
     * Bound to the looper of the ping HandlerThread made in onCreate, so every Runnable posted
     * here, including the blocking ping(), runs off the UI thread.
     */
    public Handler handler;
    /**
     * 0 while idle, 1 while pingTick is scheduled; the textView34 click handler toggles it, and
     * pingTick schedules its next tick only while it is 1.
     */
    public volatile int state = 0;
    public AdView adView;
    public PingAdapter adapter;
    /**
     * Newest first: ping() inserts each parsed reply at index 0 on the UI thread, and both list
     * adapters set in onCreate read this same list.
     */
    public ArrayList<PingResult> pingResults;

    /**
     * Each tick pings once and then reschedules itself on handler, so ticks are 1000 ms apart plus
     * the time ping() takes. It runs on the handler's own thread, made in onCreate, and ping()
     * waits there for up to its 1 s deadline; the chart is drawn on the UI thread.
     */
    public final Runnable pingTick = new Runnable() {
        @Override
        public void run() {
            try {
                // latency is "0" when the ping fails, times out or cannot be parsed, so such ticks
                // chart a zero sample rather than skipping one.
                final String latency = ping();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Float.valueOf trims the trailing space that ping() leaves, so "12.3
                            // " becomes 12.3. Text that still fails to parse throws, and the empty
                            // catch drops that sample without redrawing.
                            pingSamples.add(Float.valueOf(latency));
                            if (pingSamples.size() >= 16) {
                                pingSamples.remove(0);
                            }
                            setPingGraph(pingSamples);
                        } catch (Exception ex) {
                        }
                    }
                });
            } finally {
                // This sits in finally so the loop continues even when ping or charting throws;
                // setting state to 0 stops it. A tick posted by a Start during this ping is
                // dropped, so one loop runs.
                handler.removeCallbacks(pingTick);
                if (state == 1) {
                    handler.postDelayed(pingTick, 1000);
                }
            }
        }
    };

    /**
     * Runs one ping with a single packet and a 1 s deadline against the text in editText. It
     * returns the text between the reply line's last "=" and "ms", or "0" when the command exits
     * nonzero or any step throws. For a parsed reply it also posts a PingResult to the UI thread.
     */
    private String ping() {
        String str = "0";
        String url = editText.getText().toString();

        try {
            String cmd = "ping -c 1 -w 1 " + url;
            Process process = Runtime.getRuntime().exec(cmd);
            // waitFor blocks the handler thread until ping exits, which the -w 1 deadline bounds
            // to about a second; output is read only after the exit.
            process.waitFor();

            int exitValue = process.exitValue();
            // ping exits nonzero when no reply arrives; in that case nothing is parsed, no row is
            // added and str stays "0".
            if (exitValue == 0) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String line;
                String ip = "";
                String time = "";
                String hostName = "";
                int i = 0;
                while ((line = bufferedReader.readLine()) != null) {
                    // Only the second output line is parsed, which is the first reply after the
                    // header. For example, "... from name (addr): ... time=12.3 ms" gives ip
                    // "addr", time "12.3 ms" and str "12.3 "; a reply from an address typed as
                    // such, "... from addr: ...", has no name and gives addr for both.
                    if (i == 1) {

                        ip = line.indexOf("(") < 0 ? line.substring(line.indexOf("from") + 5, line.indexOf(": ")) : line.substring(line.indexOf("(") + 1, line.indexOf(")"));
                        time = line.substring(line.lastIndexOf("=") + 1);
                        // hostName keeps the space after "from" and, when a name is present, the
                        // space before "(", so the example above gives " name "; without a name it
                        // is " addr".
                        hostName = line.substring(line.indexOf("from") + 4, line.indexOf("(") < 0 ? line.indexOf(": ") : line.indexOf("("));
                        str = line.substring(line.lastIndexOf("=") + 1, line.lastIndexOf("ms"));
                        final PingResult result = new PingResult(ip, hostName, time);
                        // pingResults is changed only on the UI thread. This post is queued before
                        // pingTick's chart update, so the row appears before the new point.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pingResults.add(0, result);
                                adapter.notifyDataSetChanged();
                            }
                        });

                    }

                    i++;
                }
            }
        } catch (Exception e) {
            // A reply line missing the markers the slices look for throws and lands here. str is
            // the last slice taken, so any failed slice leaves it at "0" and adds no row.
            Log.v("speedtest", "PING er : " + e.toString());
        }

        return str;
    }

    @Override
    public final void onBackPressed() {
        // Stops the loop as the Stop button does, then opens MainActivity. super is not called, so
        // back leaves this activity in the stack instead of finishing it.
        try {
            state = 0;
            handler.removeCallbacks(pingTick);
            ((TextView) findViewById(R.id.textView34)).setText("Start");

        } catch (Exception ex) {
        }
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        AdManager.init(N_Pingcmd.this);
        setContentView(R.layout.activity_n__pingcmd);
        chart = (LineChart) findViewById(R.id.chart1);
        pingSamples = new ArrayList<>();
        editText = (EditText) findViewById(R.id.editText);
        final TextView label = (TextView) findViewById(R.id.textView35);

        pingResults = new ArrayList<PingResult>();
        // This adapter is replaced by PingAdapter below; both wrap pingResults, which ping()
        // fills.
        ArrayAdapter<PingResult> arrayAdapter = new ArrayAdapter<PingResult>(this, android.R.layout.activity_list_item, pingResults);
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();

        adapter = new PingAdapter(N_Pingcmd.this, pingResults);
        listView.setAdapter(adapter);
        listView.smoothScrollToPosition(0);

        HandlerThread pingThread = new HandlerThread("ping");
        pingThread.start();
        handler = new Handler(pingThread.getLooper());

        final TextView startStopButton = (TextView) findViewById(R.id.textView34);

        startStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is rewritten on both Start and Stop from the current text, while
                // ping() reads editText afresh each tick, so editing the host mid-run changes
                // later pings but not the label.
                String lbl = "Ping : " + editText.getText().toString();

                label.setText(lbl);
                if (state == 0) {
                    // The first ping runs at once on the handler's thread, and after that pingTick
                    // schedules itself.
                    state = 1;
                    handler.post(pingTick);
                    startStopButton.setText("Stop");
                } else {
                    // A tick already in progress still finishes its ping and chart update, but its
                    // finally sees state 0 and does not post another.
                    state = 0;
                    try {
                        handler.removeCallbacks(pingTick);
                    } catch (Exception ex) {
                    }
                    startStopButton.setText("Start");
                }


            }
        });

        // imageView6 stops the loop the same way before opening MainActivity; this activity is not
        // finished.
        findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state = 0;
                handler.removeCallbacks(pingTick);
                startStopButton.setText("Start");
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);

            }
        });


        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        int Premium = prefs.getInt("Premium", 0);
        // The banner is built only when Premium is 0 and isRemoveAd is false; any other value of
        // either skips it.
        if (Premium == 0) {
            boolean removeAds = prefs.getBoolean("isRemoveAd", false);
            if (!removeAds) {
                adView = new AdView(this);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = outMetrics.widthPixels;
                // Width in dp, truncated: 1080 px at density 2.625 gives 411.43, so 411.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // When the listener's onAdLoaded runs, adView replaces whatever re_ads holds.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        RelativeLayout re_ads = (RelativeLayout) findViewById(R.id.re_ads);
                        if (re_ads != null) {
                            re_ads.removeAllViews();
                            re_ads.addView(adView);
                        }

                    }
                });
            } else {
                Log.d("RemoveAds", "Remove ads On");
            }
        }
    }


    @Override
    public final void onDestroy() {
        // The ping loop ends with the screen: quitting drops its pending tick and ends its thread.
        handler.getLooper().quit();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Rebuilds the whole data set from samples on every tick. x is the sample index, so the line
     * always starts at 0 and holds up to 15 points.
     */
    public final void setPingGraph(ArrayList<Float> samples) {
        // The chart is looked up again and shown on every call, so it stays visible once the first
        // sample is drawn.
        chart = (LineChart) findViewById(R.id.chart1);
        chart.setVisibility(View.VISIBLE);

        yVals = new ArrayList<Entry>();
        xVals = new ArrayList<String>();
        chart.getDescription().setEnabled(false);

        try {

            if (yVals.size() > 0) {
                yVals.clear();
            }
            for (int i = 0; i < samples.size(); i++) {
                float y = samples.get(i);
                float x = i;
                yVals.add(new Entry(x, y));
            }

            // The previous set's entries are cleared before a new LineDataSet replaces it, and the
            // old LineData is emptied the same way below.
            if (dataSet != null) {

                dataSet.getValues().clear();

                dataSet.notifyDataSetChanged();
            }

            // With samples [20, 35, 18] the entries are (0, 20), (1, 35) and (2, 18), drawn as a
            // filled white cubic curve with each value in yellow on the left axis.
            dataSet = new LineDataSet(
                    yVals, "PING");
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setColor(Color.WHITE);
            dataSet.setDrawFilled(true);
            dataSet.setDrawValues(true);
            dataSet.setValueTextColor(Color.YELLOW);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            if (xVals.size() > 0) {
                xVals.clear();
            }

            for (int i = 0; i < 16; i++) {
                xVals.add("");
            }

            if (lineData != null) {
                if (lineData.getDataSets() != null)
                    lineData.getDataSets().clear();
                lineData.notifyDataChanged();
            }
            lineData = new LineData(dataSet);

            if (chart.getLineData() != null) {
                // chart.clear() drops the old data before setData installs the new one.
                chart.clear();
            }
            chart.setData(lineData);
            chart.setTouchEnabled(false);
            chart.setDrawGridBackground(false);
            chart.setDrawMarkerViews(false);
            // The x axis and both y axes are hidden and touch is off, so the chart shows only the
            // curve, its fill and its values.
            chart.getXAxis().setEnabled(false);


            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawLimitLinesBehindData(false);
            leftAxis.setUseAutoScaleMaxRestriction(false);
            leftAxis.setDrawLabels(false);
            leftAxis.setUseAutoScaleMinRestriction(false);
            leftAxis.setEnabled(false);
            leftAxis.setDrawAxisLine(false);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawLimitLinesBehindData(false);
            rightAxis.setUseAutoScaleMaxRestriction(false);
            rightAxis.setDrawLabels(false);
            rightAxis.setEnabled(false);
        } catch (Exception ex) {
            // A charting failure shows its exception text as a short toast and leaves the loop
            // running.
            Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_SHORT).show();
        }

    }
}
