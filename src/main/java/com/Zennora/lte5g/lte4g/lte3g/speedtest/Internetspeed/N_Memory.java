/*
 * Shows a RAM-cleaning screen. On create, ScanAppsTask measures memory and gathers launchable
 * installed apps off the main thread, then fills the progress bar, the labels and the list. The
 * clean button is enabled one second after the list is set up. Pressing it kills background apps
 * and starts cleanRunnable on a fresh Handler, which fades and removes one row every 200 ms. When
 * the list is empty, showResults reads memory again and compares it with the baseline taken in
 * onCreate. All memory figures are megabytes, from /proc/meminfo (total) and ActivityManager
 * (available).
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import helper.BackgroundAppKiller;

import com.app.speedtest.cleaner.memory.common.utils.AppItem;
import com.app.speedtest.cleaner.memory.common.utils.AppListAdapter;
import com.app.speedtest.cleaner.memory.common.utils.CleanerUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class N_Memory extends AppCompatActivity {
    public ArrayList<AppItem> appList;
    public AppListAdapter appAdapter;
    public TextView releasedText;
    public TextView releasedSummaryText;
    public TextView totalText;
    public TextView availableText;
    public ProgressBar progressBar;
    public LinearLayout finishLayout;
    public ImageView spinnerIcon;
    public RelativeLayout cleanButton;
    /**
     * Available memory in MB, captured once in onCreate before any app is killed; showResults
     * subtracts it to get the amount released.
     */
    public double initialAvailableMemory = 0.0;
    public ListView listView;
    public AdView adView;
    /**
     * Created only when the clean button is clicked, so it stays null until then; stopCleaning
     * relies on its catch for that case.
     */
    public Handler handler;
    /**
     * Acts as a once-only flag: it becomes 1 on the first run that finds the list empty, which
     * both stops re-posting and keeps showResults from running twice.
     */
    public int retryCount = 0;
    /** Fades out one list entry per run; once the list is empty, shows the results and stops. */
    public Runnable cleanRunnable = (new Runnable() {
        // Exceptions are swallowed, but the finally block still re-posts every 200 ms while the
        // flag is 0. Each run starts a 180 ms fade, so the previous row is normally removed before
        // the next run.
        public void run() {
            try {
                if (appList.size() > 0) {
                    removeFirstItem();
                } else if (retryCount == 0) {
                    retryCount++;
                    showResults();
                    handler.removeCallbacks(this);
                }
            } catch (Exception e) {
            } finally {
                if (retryCount == 0) {
                    handler.postDelayed(cleanRunnable, 200);
                }
            }

        }
    });

    public class ScanAppsTask extends AsyncTask {
        public double totalMemory = 0.0D;
        public double usedMemory = 0.0D;

        public ScanAppsTask() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The cast is only valid because onCreate passes an empty Void[]; the array is not
            // otherwise used.
            Void[] voids = (Void[]) params;
            this.totalMemory = getTotalMemoryOf(N_Memory.this);
            // Used memory is total from /proc/meminfo minus ActivityManager's available figure,
            // both in MB. For example, 3800 - 1200 gives 2600.
            this.usedMemory = getTotalMemoryOf(N_Memory.this) - getAvailableMemoryOf(N_Memory.this);
            N_Memory memory = N_Memory.this;
            PackageManager packageManager = memory.getPackageManager();
            List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(0);
            ActivityManager activityManager = (ActivityManager) memory.getSystemService(Context.ACTIVITY_SERVICE);
            if (installedApplications != null && installedApplications.size() > 0) {
                for (ApplicationInfo applicationInfo : installedApplications) {
                    // Only apps with a launcher intent and a nonzero flags field are listed; an
                    // app whose icon or label fails to load is silently skipped.
                    if (packageManager.getLaunchIntentForPackage(applicationInfo.packageName) != null && applicationInfo.flags != 0) {
                        try {
                            Drawable icon = applicationInfo.loadIcon(packageManager);
                            String label = applicationInfo.loadLabel(packageManager).toString();
                            String packageName = applicationInfo.packageName.toString();
                            int iconRes = applicationInfo.icon;
                            applicationInfo.getClass().getName();
                            // The size is the APK file length truncated to whole MB, so a 700 KB
                            // APK shows 0.
                            long sizeMb = new File(applicationInfo.publicSourceDir).length() / 1024 / 1024;
                            long sizeGb = sizeMb / 1024;
                            AppItem item = new AppItem();
                            item.label = label;
                            item.icon = icon;
                            item.size = CleanerUtils.formatMegabytes(sizeMb);
                            item.packageName = packageName;
                            memory.appList.add(item);
                        } catch (Exception ignore) {

                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o1) {
            Void result = (Void) o1;
            CleanerUtils.stopAnimation(N_Memory.this.spinnerIcon);
            N_Memory.this.progressBar.setVisibility(View.VISIBLE);
            N_Memory.this.progressBar.setAlpha(1.0f);
            // The bar fills to the used share of total, animated from 0 over one second. For
            // example, 3072 used of 4096 gives 75.
            int percent = (int) ((this.usedMemory * 100.0d) / this.totalMemory);
            Animation objectAnim = new CleanerUtils.ProgressAnimation(N_Memory.this.progressBar, 0.0f, percent);
            objectAnim.setDuration(1000);
            N_Memory.this.progressBar.setAnimation(objectAnim);
            N_Memory.this.totalText.setText("/ " + formatSize(this.totalMemory));
            N_Memory.this.releasedText.setText(formatSize(this.usedMemory));
            N_Memory.this.releasedSummaryText.setText(formatSize(this.usedMemory));
            N_Memory memory = N_Memory.this;
            memory.availableText.setText(formatSize(getAvailableMemoryOf(memory)));
            // The list is built only after the scan finishes, so appList is complete before any
            // adapter sees it.
            N_Memory.this.setupListView();
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            startIconRotation();
            super.onPreExecute();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CleanerUtils.init(this);
        setContentView(R.layout.activity_n__memory);
        this.appList = new ArrayList <>();
        this.releasedText = (TextView) findViewById(R.id.textView3);
        this.totalText = (TextView) findViewById(R.id.textView42);
        this.releasedSummaryText = (TextView) findViewById(R.id.textView43);
        this.availableText = (TextView) findViewById(R.id.textView44);
        this.finishLayout = (LinearLayout) findViewById(R.id.ln_finish);
        // The finish panel and the progress bar stay hidden until results are ready.
        this.finishLayout.setVisibility(View.GONE);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.progressBar.setVisibility(View.INVISIBLE);
        this.spinnerIcon = (ImageView) findViewById(R.id.imageView24);
        this.cleanButton = (RelativeLayout) findViewById(R.id.re_cleannow);
        this.cleanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Background apps are killed first, then the button is hidden so cleaning cannot
                // be started twice. The Handler is created here on the main thread.
                BackgroundAppKiller.INSTANCE.killBackgroundApps(N_Memory.this.getApplicationContext());
                N_Memory.this.cleanButton.setVisibility(View.GONE);
                N_Memory.this.handler = new Handler();
                N_Memory.this.startCleaning();
            }
        });
        // The button stays disabled until setupListView's one-second timer fires, so listView and
        // appAdapter exist before cleanRunnable uses them.
        this.cleanButton.setEnabled(false);
        new ScanAppsTask().execute(new Void[0]);
        // The baseline is read right after the scan is queued, before any cleaning.
        this.initialAvailableMemory = getAvailableMemory();
        findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                N_Memory.this.startActivity(new Intent(N_Memory.this.getApplicationContext(), MainActivity.class));
            }
        });
        this.adView = new AdView(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The adaptive banner width is the screen width in dp, that is pixels divided by density.
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest request = new AdRequest.Builder().build();
        this.adView.loadAd(request);
        this.adView.setAdListener(new AdListener() {
            // The ad view is placed only once an ad has loaded, replacing anything already in
            // re_ads.
            public void onAdLoaded() {
                RelativeLayout relativeLayout = (RelativeLayout) N_Memory.this.findViewById(R.id.re_ads);
                if (relativeLayout != null) {
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(N_Memory.this.adView);
                }
            }
        });
    }

    public void onBackPressed() {
        // Back cancels any pending cleaning run, then opens MainActivity without finishing this
        // activity.
        stopCleaning();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    public static double getTotalMemoryOf(N_Memory n_memory) {
        return n_memory.getTotalMemory();
    }

    /**
     * Takes megabytes. The unit index is the whole part of log base 1024. For example, 3072 gives
     * 1.16, so it shows 3 GB, while 500 gives index 0 and shows 500 MB. Zero or negative input
     * returns early, before the logarithm.
     */
    public static String formatSize(double d) {
        if (d <= 0.0d) {
            return "0 MB";
        }
        String[] strArr = {"MB", "GB", "TB"};
        int log10 = (int) (Math.log10(d) / Math.log10(1024.0d));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.##");
        return decimalFormat.format(d / Math.pow(1024.0d, (double) log10)) + " " + strArr[log10];
    }

    public static double getAvailableMemoryOf(N_Memory n_memory) {
        return n_memory.getAvailableMemory();
    }

    /**
     * Runs once, when cleanRunnable finds the list empty. It recomputes every figure the scan task
     * showed, then swaps the list for the finish panel.
     */
    public void showResults() {
        startIconRotation();
        double totalMemory = getTotalMemory();
        double usedMemory = getTotalMemory() - getAvailableMemory();
        CleanerUtils.stopAnimation(this.spinnerIcon);
        this.progressBar.setVisibility(View.VISIBLE);
        this.progressBar.setAlpha(1.0f);
        int percent = (int) ((usedMemory * 100.0d) / totalMemory);
        Animation objectAnim = new CleanerUtils.ProgressAnimation(this.progressBar, 0.0f, percent);
        objectAnim.setDuration(1000);
        this.progressBar.setAnimation(objectAnim);
        this.totalText.setText("/ " + formatSize(totalMemory));
        this.releasedText.setText(formatSize(usedMemory));
        this.releasedSummaryText.setText(formatSize(usedMemory));
        this.availableText.setText(formatSize(getAvailableMemory()));
        this.listView.setVisibility(View.GONE);
        this.finishLayout.setVisibility(View.VISIBLE);
        // For example, a baseline of 1200 MB and 1450 MB available now shows 250.0. A gain of zero
        // or less hides the message instead.
        double releasedMemory = getAvailableMemory() - this.initialAvailableMemory;
        TextView textView = (TextView) findViewById(R.id.textView28);
        if (releasedMemory <= 0.0d) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(getResources().getString(R.string.m_release) + " " + releasedMemory + "MB " + getResources().getString(R.string.m_memory));
    }

    public final double getAvailableMemory() {
        double d = 0.0d;
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // availMem is in bytes. Dividing by 1048576 with long arithmetic truncates to whole MB
            // before the value is widened to double. Any failure yields 0.
            return memoryInfo.availMem / 1048576L;
        } catch (Exception e) {
            return d;
        }
    }

    /**
     * Fades the first visible row from full to 0.3 opacity over 180 ms, keeping the faded state.
     * Only when the fade ends is the first item removed and the adapter refreshed, so the next row
     * moves up. Failures, such as no visible child, are ignored.
     */
    public void removeFirstItem() {
        try {
            if (this.appList.size() > 0) {
                View childAt = this.listView.getChildAt(0);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
                alphaAnimation.setDuration(180);
                alphaAnimation.setFillAfter(true);
                childAt.startAnimation(alphaAnimation);
                getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        N_Memory.this.appList.remove(0);
                        N_Memory.this.appAdapter.notifyDataSetChanged();
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Spins clockwise about the icon's centre, one turn per second, repeating. It is attached with
     * setAnimation rather than started directly.
     */
    public void startIconRotation() {
        this.spinnerIcon.setVisibility(View.VISIBLE);
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000);
        this.spinnerIcon.setAnimation(rotateAnimation);
    }

    public final void setupListView() {
        // A plain ArrayAdapter is set first and replaced by AppListAdapter only when the list has
        // entries, so an empty scan leaves the plain adapter in place.
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item, this.appList);
        this.listView = (ListView) findViewById(R.id.listview);
        this.listView.setAdapter(arrayAdapter);
        this.appAdapter = new AppListAdapter(getApplicationContext(), this.appList);
        if (this.appList.size() > 0) {
            this.listView.setAdapter(this.appAdapter);
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory("android.intent.category.DEFAULT");
                    // The clicked position indexes appList directly to open that package's system
                    // App info page.
                    intent.setData(Uri.parse("package:" + N_Memory.this.appList.get(i).packageName));
                    N_Memory.this.startActivity(intent);
                }
            });
        }
        // After one second the clean button is enabled. onTick is empty, so the interval does
        // nothing.
        new CountDownTimer(1000, 1000) {
            public void onFinish() {
                N_Memory.this.cleanButton.setEnabled(true);
            }

            public void onTick(long j) {
            }
        }.start();
    }

    public void startCleaning() {
        // The first pass runs synchronously on the caller's thread, and later passes run through
        // the handler.
        this.cleanRunnable.run();
    }

    public void stopCleaning() {
        try {
            // The catch also covers the case where handler is still null because cleaning never
            // started.
            this.handler.removeCallbacks(this.cleanRunnable);
        } catch (Exception e) {
        }
    }

    /** Reads the total RAM in megabytes from the first line of /proc/meminfo. */
    public final double getTotalMemory() {
        // The first line has the form "MemTotal: <n> kB". Splitting on whitespace puts the kB
        // count at index 1, and integer division by 1024 truncates it to MB. For example, 3891234
        // gives 3800. Any read or parse failure returns 0.
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            double d = (double) (Integer.valueOf(bufferedReader.readLine().split("\\s+")[1]).intValue() / 1024);
            bufferedReader.close();
            return d;
        } catch (Exception e) {
            return 0.0d;
        }
    }
}
