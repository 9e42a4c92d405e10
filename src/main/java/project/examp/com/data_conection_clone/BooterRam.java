/*
 * Shows RAM and storage usage as two animated arc gauges and a RAM pie chart, and runs a one-tap
 * clean that compares available RAM before and after. onCreate wires the views, stores the
 * available RAM in initialAvailMemory, then draws the first pie and both gauges. Memory figures
 * come from ActivityManager and /proc/meminfo in MB, storage figures from StatFs in bytes. The
 * cleaning flag is set only by the clean button. It tells the shared ProgressAnimation to swap the
 * button for the result views once the RAM gauge finishes. A banner ad follows the activity's
 * pause, resume and destroy.
 */
package project.examp.com.data_conection_clone;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;


import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.util.ArrayList;

// Quản lý dung lượng ram đã sử dụng
public class BooterRam extends AppCompatActivity {
    /**
     * Made visible by ProgressAnimation when a cleaning run's gauge animation reaches its end.
     */
    RelativeLayout resultLayout;
    /**
     * Created in onCreate but attached to the layout only once loaded; the lifecycle overrides
     * forward pause, resume and destroy to it.
     */
    private AdView adView;

    /**
     * Formats a size given in MB, picking the unit by how many whole powers of 1024 fit:
     * digitGroups is floor(log1024 v). E.g. 512 gives group 0 and "512 MB"; 3072 gives log1024 ≈
     * 1.16, group 1, 3072/1024 = 3 and "3 GB"; 1536 gives "1.5 GB". The pattern keeps at most two
     * decimals and groups thousands.
     */
    public static String formatSize(long v) {
        // Zero and negatives return early, which keeps the log of 0 or a negative out of the unit
        // index.
        if (v <= 0) return "0 MB";
        final String[] units = new String[] {"MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(v)/Math.log10(1024));
        return new DecimalFormat("#,##0.##").format(v/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Starts MainActivity without finishing this activity; both the back key and the back icon use
     * it.
     */
    private void returnToMain() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }

    /**
     * Available RAM in whole MB. availMem is in bytes and 0x100000 is 1048576, so long division
     * drops the remainder before widening to double, e.g. 1572864000 bytes gives 1500.0. Any
     * exception yields 0.
     */
    private double getAvailableMemory() {
        double available = 0;
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            available = memoryInfo.availMem / 0x100000L;
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * Banner width in dp is the screen width in pixels over density, e.g. 1080 px at density 2.625
     * gives 411 dp. The adaptive anchored size then picks a height for that width in the current
     * orientation.
     */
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
     * Total bytes of the volume holding the external storage directory, returned as double so the
     * callers' percentages and unit divisions stay floating point.
     */
    public static double getTotalStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        //total External storage
        return statFs.getTotalBytes();
    }

    /**
     * Used bytes are total minus free on the same volume, read from one StatFs snapshot so both
     * numbers match.
     */
    public static double getUsedStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        //free External storage
        double free = statFs.getFreeBytes();
        double total = statFs.getTotalBytes();
        return total-free;
    }

    /**
     * Total RAM in MB from the first line of /proc/meminfo, which reads like "MemTotal: 3882044
     * kB". Splitting on runs of whitespace puts the kB count at index 1, and integer division by
     * 1024 gives 3791. Any failure to open, read or parse returns 0.
     */
    private double getTotalMemory() {
        double totalMb = 0;
        try {
            // GET TOTAL MEMORY FROM /PROC/MEMINFO
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            String[] split = localBufferedReader.readLine()
                    .split("\\s+");
            totalMb = (Integer.valueOf(split[1])
                    .intValue() / 1024); // to MB from KB
            localBufferedReader.close();
        } catch (Exception e) {
        }
        return totalMb;
    }


    /**
     * The first three labels show RAM in MB and the next three show storage; finishedText and
     * releaseText belong to the post-clean result.
     */
    TextView totalText, usedText, freeText, totalSizeText, usedSizeText, freeSizeText, finishedText, releaseText;
    ArcProgress memoryArc, storageArc;
    Button cleanButton;
    PieChart pieChart;
    /**
     * 1 once the clean button is tapped, 0 before; ProgressAnimation checks it on every frame.
     * Nothing in this class sets it back to 0.
     */
    int cleaning = 0;
    /**
     * Available RAM in MB captured in onCreate before any clean; the clean handler subtracts it
     * from a fresh reading to get the released amount.
     */
    double initialAvailMemory = 0;

    /**
     * usedPercent and releasedPercent are the used and released percentages of total RAM. The free
     * slice is the remainder, so their sum should not exceed 100.
     */
    protected void updatePieChart(float usedPercent, float releasedPercent) {

        // The three slice values always sum to 100 because free is computed as the remainder, so
        // the percent shares match the inputs.
        pieChart.setVisibility(View.VISIBLE);
        pieChart.setUsePercentValues(true);


        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(usedPercent, getResources().getString(R.string.m_used)));
        // Free takes the remainder, e.g. used 55 and released 5 leave 40. The released slice is
        // added only when nonzero, so the first draw from onCreate has just two slices.
        entries.add(new PieEntry(100 - usedPercent-releasedPercent, getResources().getString(R.string.m_free)));
        if (releasedPercent!=0) {
            entries.add(new PieEntry(releasedPercent, getResources().getString(R.string.m_release)));
        }

        PieDataSet dataset = new PieDataSet(entries, "");
        // Slice values are not drawn; colours come from the material palette in entry order, so
        // used, free and released keep the same colours between draws.
        dataset.setDrawValues(false);
        dataset.setColors(ColorTemplate.MATERIAL_COLORS);

        ArrayList<String> labels = new ArrayList<>();
        labels.add(getResources().getString(R.string.m_used));
        labels.add(getResources().getString(R.string.m_free));
        if (releasedPercent!=0) {
            labels.add(getResources().getString(R.string.m_release));
        }

        PieData data = new PieData(dataset);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(12f);
        data.setValueTypeface(Typeface.SERIF);

        // Setting new data replaces the previous slices; the clean handler also clears the chart
        // before calling this.
        pieChart.setData(data);
        pieChart.setDrawHoleEnabled(false);

        // Clears any slice highlight left from a tap, then redraws with the new data.
        pieChart.highlightValues(null);
        pieChart.invalidate();
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);

    }

    /**
     * Animates an arc gauge from begin to end over the duration the caller sets. As an inner class
     * it reads the activity's cleaning flag and result views directly.
     */
    public class ProgressAnimation extends Animation {
        private ArcProgress arc;
        private float startValue;
        private float endValue;

        public ProgressAnimation(ArcProgress arc, float begin, float end) {
            this.arc = arc;
            startValue = begin;
            endValue = end;
        }

        @Override protected void applyTransformation(float
                                                             interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            // Linear blend by interpolatedTime, truncated to an int for the arc; e.g. going from 0
            // to 60, time 0.5 sets 30.
            final float newVal = startValue + (endValue - startValue) * interpolatedTime;
            arc.setProgress((int)newVal);

            // During a clean the button is disabled on every frame, so it cannot start a second
            // run while the gauge moves.
            if(cleaning == 1){
                cleanButton.setEnabled(false);
            }
            // Both callers pass begin 0, so the frame at interpolatedTime 1 gives newVal exactly
            // equal to endValue. Only then, and only during a clean, the button is removed and the
            // finished text and result panel are shown.
            if (newVal == endValue) {
                if(cleaning == 1){
                    cleanButton.setVisibility(View.GONE);
                    finishedText.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Reads total and available RAM in MB, animates the memory gauge from 0 to the used share, and
     * fills the three RAM labels through formatSize. onCreate calls it, and the clean handler
     * calls it again after setting cleaning.
     */
    public void updateMemoryView() {

        double total = getTotalMemory();
        double available = getAvailableMemory();
        double used = (total - available);

        // Used share truncated to a whole percent, e.g. total 3791 and available 1500 give used
        // 2291 and 60.
        int progress = (int) (100.0 * used / total);

        Animation anim = new ProgressAnimation(memoryArc, 0, progress);
        anim.setDuration(600);
        memoryArc.startAnimation(anim);

        // update side info
        totalText.setText(getResources().getString(R.string.m_total) + " : " + formatSize((long) total));
        usedText.setText(getResources().getString(R.string.m_used) + " : " + formatSize((long) (used)));
        freeText.setText(getResources().getString(R.string.m_free) + " : " + formatSize((long) available));
    }
    /**
     * Works like updateMemoryView but for external storage in bytes: animates the storage gauge
     * from 0 to the used percent and fills the three storage labels.
     */
    public void updateStorageView() {
        double total = getTotalStorage();
        double used = getUsedStorage();
        double free = total - used;

        int progress = (int) (100.0 * used / total);

        Animation anim = new ProgressAnimation(storageArc, 0, progress);
        anim.setDuration(600);
        storageArc.startAnimation(anim);

        // update side info
        totalSizeText.setText(getResources().getString(R.string.m_total) + " : " + String.format("%.2f", total/1073741824) + " Gb");
        usedSizeText.setText(getResources().getString(R.string.m_used) + " : " + String.format("%.2f", used/1073741824) + " Gb");
        // 1048576 is 2^20 and 1073741824 is 2^30, so these divisions give MB and GB in powers of
        // 1024.
        String drawFreeSize = String.format("%.2f", free/1048576) + " MB";

        // Free space up to 1024 MB stays in MB and anything above switches to GB; e.g. 2500000000
        // bytes is about 2384.19 MB, so it shows 2.33 GB.
        if(free/1048576<=1024){
            drawFreeSize = String.format("%.2f", free/1048576) + " MB";
        }else {
            drawFreeSize = String.format("%.2f", free/1073741824) + " GB";
        }
        freeSizeText.setText(getResources().getString(R.string.m_free) + " : " + drawFreeSize);
    }



    @Override
    public void onBackPressed() {
        // The default back handling is skipped, so this activity is not finished; MainActivity is
        // started on top instead.
        returnToMain();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booter_ram);


        resultLayout = (RelativeLayout) findViewById(R.id.re_text_fi);
        releaseText = (TextView) findViewById(R.id.textView25);

        ((ImageView) findViewById(R.id.imageView15)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToMain();
            }
        });

        totalText = (TextView) findViewById(R.id.textView17);
        usedText = (TextView) findViewById(R.id.textView18);
        freeText = (TextView) findViewById(R.id.textView19);

        totalSizeText = (TextView) findViewById(R.id.textView22);
        usedSizeText = (TextView) findViewById(R.id.textView21);
        freeSizeText = (TextView) findViewById(R.id.textView20);
        finishedText = (TextView) findViewById(R.id.textView23);

        // Hidden at start; ProgressAnimation shows it when a clean's gauge animation ends.
        finishedText.setVisibility(View.GONE);
        memoryArc = (ArcProgress) findViewById(R.id.arc_progress1);
        storageArc = (ArcProgress) findViewById(R.id.arc_progress2);
        cleanButton = (Button) findViewById(R.id.button2);
        pieChart = (PieChart) findViewById(R.id.piechart);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before updateMemoryView, so the animation it starts treats this run as a
                // clean and swaps in the result views at its end.
                cleaning = 1;
                AdManager.onClean(getApplicationContext());
                updateMemoryView();
                // Read again after onClean; the gain over initialAvailMemory is reported as
                // released RAM, e.g. 1620 MB now against 1500 MB at start gives 120.0 MB.
                double availableAfter = getAvailableMemory();
                double released = (availableAfter - initialAvailMemory);

                // If available RAM dropped since the start, the release shows 0 rather than a
                // negative amount.
                if(released < 0 ){
                    released = 0;
                }
                // released is a double, so the text carries a decimal, such as 120.0.
                releaseText.setText(getResources().getString(R.string.m_release) + " " +released + " MB "+ getResources().getString(R.string.m_memory));

                double total = getTotalMemory();
                double used = (total - availableAfter);

                // Old slices are cleared before redrawing with the released share. E.g. total
                // 3791, used 2171 and released 120 give about 57.3 and 3.2 percent, leaving 39.5
                // free.
                pieChart.clear();
                pieChart.removeAllViews();
                updatePieChart((float) (used * 100.0 / total), (float) (released * 100.0 / total));

                // The next link fades in with the alpha animation and only gets its click handler
                // here, so it opens the app list only after a clean.
                TextView next = (TextView) findViewById(R.id.textView57);
                Animation anim = AnimationUtils.loadAnimation(BooterRam.this,R.anim.anin_alpha);
                next.startAnimation(anim);
                findViewById(R.id.textView57).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(), n_ListAppClose_Rambooster.class);
                        startActivity(intent);
                    }
                });
            }
        });

        //save initial available memory
        initialAvailMemory = getAvailableMemory();
        // The first pie shows only used and free, because no release is known before a clean.
        double total = getTotalMemory();
        updatePieChart((float) ((total - initialAvailMemory) * 100.0 / total), 0);
        updateMemoryView();

        updateStorageView();


        // The banner is created here but attached to re_ads only in onAdLoaded, where it replaces
        // that container's children. If the container is missing, the banner is never added.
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
        // adView is null only if onCreate did not reach its creation.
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
