/*
 * Lists the installed apps that can be launched, each with the size of its APK file, adding rows
 * one app at a time. onCreate starts LoadAppsTask, which shows a spinner dialog, fills allApps in
 * the background through loadInstalledApps, and then calls showAllApp on the UI thread. showAllApp
 * binds the list view to appsWithSize and starts a chain of AppSizeTask runs. Each run measures
 * the app at nextAppIndex off the UI thread, then appends it to appsWithSize, advances the index
 * and the progress text, and starts the next task. An adaptive banner ad is also loaded unless
 * prefs mark the user as premium or ad-free.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import g2.AdManager;
import g2.AppAdapter;
import g2.AppItem;
import g2.AppItemClickListener;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ScanSecurity extends AppCompatActivity {
    /**
     * Apps whose size has been measured, in allApps order; the list view shows only this list, so
     * rows appear one at a time.
     */
    public ArrayList<AppItem> appsWithSize;
    public AppAdapter appAdapter;
    /**
     * Filled by loadInstalledApps on the LoadAppsTask worker thread; after that the list itself is
     * not changed, only its items' size fields.
     */
    public ArrayList<AppItem> allApps;
    public AdView adView;
    /**
     * Kept so onDestroy can cancel it and dismiss its dialog.
     */
    public LoadAppsTask loadTask;
    /**
     * Start value of nextAppIndex, also used as the Premium default and as the value meaning not
     * premium.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Index of the next app in allApps to size; AppSizeTask.onPostExecute advances it.
     */
    public int nextAppIndex = DEFAULT_INDEX;

    /**
     * Opens MainActivity without calling super, so back leaves this activity in the stack rather
     * than finishing it.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
        this.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdManager.init(ScanSecurity.this);

        setContentView(R.layout.activity_scan_security);

        this.appsWithSize = new ArrayList();
        this.allApps = new ArrayList();

        // Moves from one parent height below the view's place to one parent height above it, over
        // 2.5 s at a linear pace, repeating without end.
        Animation scanLineAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, -1.0f);
        scanLineAnimation.setDuration(2500);
        scanLineAnimation.setRepeatCount(Animation.INFINITE);
        scanLineAnimation.setFillAfter(true);
        scanLineAnimation.setRepeatMode(-1);
        scanLineAnimation.setInterpolator(new LinearInterpolator());
        View backButton = findViewById(R.id.imageView);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });

        scanLineAnimation.setAnimationListener(new NoOpAnimationListener());

        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        int Premium = prefs.getInt("Premium", DEFAULT_INDEX);
        // The banner is built only when Premium is 0 and isRemoveAd is false.
        if (Premium == DEFAULT_INDEX) {
            boolean removeAds = prefs.getBoolean("isRemoveAd", false);
            if (!removeAds) {
                this.adView = new AdView(this);
                Display display = this.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = outMetrics.widthPixels;
                // Width in dp, truncated: 720 px at density 2.0 gives 360.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) adWidth);
                this.adView.setAdSize(adSize);
                this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest1 = new AdRequest.Builder().build();
                this.adView.loadAd(adRequest1);
                this.adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        RelativeLayout re_ads = (RelativeLayout) ScanSecurity.this.findViewById(R.id.re_ads);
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

        // Looked up before loadTask starts, since showAllApp and every AppSizeTask write to it.
        this.progressText = this.findViewById(R.id.textView156);

        loadTask = this.new LoadAppsTask();
        loadTask.execute();
    }

    /**
     * Formats a byte count with 1024-based units, e.g. "1.5 MB".
     */
    public static String formatFileSize(long sourceNum) {
        String[] units = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        // Zero and negative counts return here, before log10 would be taken of a non-positive
        // number.
        if (sourceNum <= 0L) {
            return "0 Bytes";
        } else {
            // digitGroups is the truncated power of 1024. 1572864 gives 2.06, so 2, and 1572864 /
            // 1024^2 prints "1.5 MB"; 1000 gives 0.997, so 0, and prints "1,000 Bytes".
            int digitGroups = (int) (Math.log10((double) sourceNum) / Math.log10(1024.0D));
            return (new DecimalFormat("#,##0.##")).format((double) sourceNum / Math.pow(1024.0D, (double) digitGroups)) + " " + units[digitGroups];
        }
    }

    /**
     * Loads the launchable apps behind a spinner dialog.
     */
    public final class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute or onDestroy.
         */
        public android.app.AlertDialog progressDialog;

        public LoadAppsTask() {
        }

        @Override
        public final void onPreExecute() {
            List<ScanResult> wifiScanResults = AdManager.wifiScanResults;
            android.app.AlertDialog.Builder build = new android.app.AlertDialog.Builder(ScanSecurity.this);
            // Before creating the dialog, we need to retrieve its layout
            View view = ((LayoutInflater) ScanSecurity.this.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.popup_loading_scan, null);
            build.setView(view);
            // show() builds and displays the dialog in one step; it is kept in progressDialog for
            // onPostExecute and onDestroy.
            android.app.AlertDialog dialog = build.show();
            dialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView spinner = view.findViewById(R.id.imageView9);
            // Turns from 360 to 0 degrees about the image centre once a second, counter-clockwise,
            // without end.
            Animation rotateAnimation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setDuration(1000);
            spinner.setAnimation(rotateAnimation);
            spinner.startAnimation(rotateAnimation);
            progressDialog = dialog;
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... params) {
            // Collects apps off the UI thread; allApps is read only after this, in onPostExecute.
            ScanSecurity.this.loadInstalledApps();
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // Runs on the UI thread after loadInstalledApps has returned, so showAllApp sees the
            // full allApps.
            this.progressDialog.dismiss();

            ScanSecurity.this.showAllApp();

            super.onPostExecute(result);
        }
    }

    /**
     * Fills allApps with apps that have a launch intent and nonzero flags, skipping this app. A
     * failure for one app drops only that app, and a failure of the whole listing leaves allApps
     * as filled so far.
     */
    public void loadInstalledApps() {
        try {

            PackageManager packageManager = this.getPackageManager();

            // Flag 0 asks for the plain list; the launch-intent check below keeps only apps a user
            // can open.
            List packageInfoList = packageManager.getInstalledApplications(0);

            ActivityManager activityManager =
                    (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

            if (packageInfoList != null && packageInfoList.size() > 0) {
                Iterator iterator = packageInfoList.iterator();

                while (iterator.hasNext()) {
                    ApplicationInfo appInfo = (ApplicationInfo) iterator.next();
                    if (packageManager.getLaunchIntentForPackage(appInfo.packageName) != null) {
                        if (appInfo.flags != 0) {
                            try {
                                Drawable icon = appInfo.loadIcon(packageManager);
                                String appName = appInfo.loadLabel(packageManager).toString();
                                String packageName = appInfo.packageName;
                                String className = appInfo.getClass().getName();
                                String version = "";
                                // A failed version lookup leaves version empty but still keeps the
                                // app.
                                try {
                                    version = this.getPackageManager().getPackageInfo(packageName, 0).versionName;
                                } catch (Exception ex) {
                                }

                                AppItem app = new AppItem();
                                app.appName = appName;
                                app.packageName = className;
                                app.icon = icon;
                                app.version = version;
                                // Every app starts at formatFileSize(0), "0 Bytes"; AppSizeTask
                                // replaces it with the measured size.
                                app.size = ScanSecurity.formatFileSize(0);
                                app.packageName = packageName;

                                if (!packageName.equals(getApplication().getPackageName())) {
                                    this.allApps.add(app);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public TextView progressText;

    /**
     * Binds the list to appsWithSize, still empty here, sets the item click handler and starts the
     * first AppSizeTask; appAdapter, set last, is the adapter the list keeps.
     */
    public void showAllApp() {
        ArrayAdapter<AppItem> adapterSize = new ArrayAdapter(this.getApplicationContext(), android.R.layout.activity_list_item, appsWithSize);

        ListView appListView = findViewById(R.id.listapp);

        appListView.setAdapter(adapterSize);

        appAdapter = new AppAdapter(getApplicationContext(), appsWithSize);
        appAdapter.notifyDataSetChanged();
        appListView.setAdapter(appAdapter);
        appListView.setOnItemClickListener(new AppItemClickListener(this));
        // The counter starts at 1/total before the first size is known; after that, each finished
        // task shows how many apps have been added.
        progressText.setText("1" + "/" + allApps.size());
        AppSizeTask task = new AppSizeTask();
        task.execute();
    }

    /**
     * Each task measures the app at nextAppIndex; its onPostExecute advances it and starts the next
     * task, so the tasks run one after another.
     */
    public final class AppSizeTask extends AsyncTask<Void, Void, Void> {

        public AppSizeTask() {
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... params) {
            // nextAppIndex is written only in onPostExecute, which ends before the next task is
            // started, so each task reads the value the previous one left.
            if (nextAppIndex < allApps.size()) {
                AppItem app = allApps.get(nextAppIndex);
                try {
                    app.getClass();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The size text is set on the worker thread, before onPostExecute adds this item
                // to appsWithSize and refreshes the list.
                app.size = formatFileSize(getAPKSize(getApplicationContext(), app.packageName));
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // With 3 apps, tasks run for nextAppIndex = 0, 1 and 2, showing 1/3, 2/3 and 3/3. A fourth task
            // with nextAppIndex = 3 measures nothing and hides the text. With no apps, the first task hides
            // it at once.
            if (nextAppIndex <= allApps.size() - 1) {
                // appsWithSize is changed only here, on the UI thread, so the adapter sees each
                // addition together with its notify.
                appsWithSize.add(allApps.get(nextAppIndex));
                appAdapter.notifyDataSetChanged();
                nextAppIndex++;
                progressText.setText(nextAppIndex + "/" + allApps.size());
                // A fresh task is made each time, since an AsyncTask instance can be executed only
                // once.
                AppSizeTask task = new AppSizeTask();
                task.execute();
            }else{
                progressText.setVisibility(View.GONE);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Returns the byte length of the app's public APK file, or 0 when the package is not found or
     * the file does not exist.
     */
    public static long getAPKSize(Context context, String packageName) {
        long size = 0;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName,
                    PackageManager.GET_SHARED_LIBRARY_FILES);
            File file = new File(ai.publicSourceDir);
            size = file.length();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return size;
    }

    @Override
    public final void onDestroy() {
        // The loading dialog belongs to this window, so it closes with it, and the cancelled task
        // never reaches onPostExecute.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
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
}
