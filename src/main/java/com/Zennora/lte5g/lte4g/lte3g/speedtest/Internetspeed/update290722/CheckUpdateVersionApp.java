/*
 * Lists installed launchable apps, looks up each one's newest published version on its store
 * details page, and shows the apps whose published version differs from the installed one.
 * LoadAppsTask fills allApps off the UI thread and then starts a chain of FetchVersionTask runs.
 * Each run handles allApps at currentIndex, adds a differing app to updatableApps and starts the
 * next run, so only one page fetch is in flight at a time. A native ad is loaded alongside unless
 * the stored preferences turn ads off.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update290722;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;


import applist.AppInfo;
import applist.AppItemClickListener;
import applist.AppListAdapter;

import base.BaseActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import helpers.AdManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.Connection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Screen that drives the scan and holds the lists, the progress views and the shared scan cursor
 * that the tasks below read and advance.
 */
public class CheckUpdateVersionApp extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public TextView emptyText;
    /**
     * Every launchable installed app, in the order the package manager returned them; the fetch
     * tasks step through it by index.
     */
    public ArrayList<AppInfo> allApps;
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Apps whose fetched version differs from the installed one; this is the list appAdapter
     * displays.
     */
    public ArrayList<AppInfo> updatableApps;
    public AppListAdapter appAdapter;
    /**
     * Which of the three ad unit IDs loadNativeAd tries next; it starts at 1 and rises on each
     * load failure.
     */
    public int adIndex = 1;

    /**
     * Fills the header views with one app's icon, package name, label and version. The version
     * gets a "v_" prefix, so "1.2.0" shows as "v_1.2.0".
     */
    public static void showAppInfo(CheckUpdateVersionApp updateAppActivity, AppInfo appInfo) {
        ImageView packageIcon = updateAppActivity.findViewById(R.id.imageView10);
        TextView packageNameText = updateAppActivity.findViewById(R.id.textView21);
        TextView appNameText = updateAppActivity.findViewById(R.id.textView20);
        TextView packageVersion = updateAppActivity.findViewById(R.id.textView22);
        packageIcon.setImageDrawable(appInfo.icon);
        packageNameText.setText(appInfo.packageName);
        appNameText.setText(appInfo.appName);
        packageVersion.setText("v_" + appInfo.versionName);
    }

    /**
     * Does not call super, so Back here does not finish this activity; it starts MainActivity
     * instead.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),  MainActivity.class));
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_check_update_version_app);
        emptyText = findViewById(R.id.textView27);
        emptyText.setVisibility(View.GONE);
        this.allApps = new ArrayList<>();

        this.progressBar = findViewById(R.id.progressBar);
        this.progressText = findViewById(R.id.textView23);
        this.updatableApps = new ArrayList<>();

        // This adapter is replaced two lines down by appAdapter, so the ListView ends up showing
        // updatableApps.
        ArrayAdapter<AppInfo> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item, this.allApps);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(arrayAdapter);
        // appAdapter is handed the same list object as updatableApps, so adding to that list and
        // calling notifyDataSetChanged refreshes the ListView.
        appAdapter = new AppListAdapter(this, this.updatableApps);
        appAdapter.notifyDataSetChanged();
        listView.setAdapter(appAdapter);
        listView.setOnItemClickListener(new AppItemClickListener());
        // Starts the scan: listing the apps, then the chained version fetches.
        new LoadAppsTask().execute();
        findViewById(R.id.imageView7).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CheckUpdateVersionApp.this.startActivity(new Intent(CheckUpdateVersionApp.this.getApplicationContext(),  MainActivity.class));
            }
        });

        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        preferences.edit();
        // Ads load only when "Premium" is 0 and "isRemoveAd" is false. If "Premium" is non-zero,
        // neither branch runs and the template view keeps its layout visibility.
        if (preferences.getInt("Premium", 0) == 0){
            if (!preferences.getBoolean("isRemoveAd", false)) {
                loadNativeAd();

            } else {
                // Ads Gone
                Log.d("RemoveAds", "Remove ads On");
                TemplateView templateView1 = findViewById(R.id.my_template);
                templateView1.setVisibility(View.GONE);
            }
        }
    }



    /**
     * One store lookup for one app. Each instance handles a single app and starts the next
     * instance when it finishes.
     */
    public final class FetchVersionTask extends AsyncTask<String, Void, String> {
        public String latestVersion = "";
        /**
         * Read when the task is constructed on the UI thread, so it binds to whatever app
         * currentIndex points at when `new FetchVersionTask()` runs.
         */
        public final AppInfo currentApp = allApps.get(currentIndex);

        protected final void onPreExecute() {
            super.onPreExecute();
        }

        public final String doInBackground(String... params) {
            String appPackageUri = this.currentApp.packageName;
            try {
                // The app's package name goes into the query string, and "hl=en" asks for English
                // page text so the "Current Version" label can be matched.
                Connection connection = Jsoup.connect("https://play.google.com/store/apps/details?id="
                        + appPackageUri + "&hl=en");
                Connection.Request request = connection.request();
                // The timeout (30000 ms) and headers are set on the connection's own request
                // object, so they apply to the get() call below.
                request.timeout(30000);
                request.header("User-Agent",
                        "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                request.header("Referer", "http://www.google.com");
                Document html = connection.get();
                org.jsoup.select.Evaluator evaluator = new org.jsoup.select.Evaluator.ContainsOwnText("Current Version");
                // Walks the page and collects the elements matching the evaluator into results
                Elements results = org.jsoup.select.Collector.collect(evaluator, html);
                // The version is taken from the siblings of each element whose own text contains
                // "Current Version". When several elements match, the text of the last sibling of
                // the last match wins.
                for (Element label : results) {
                    for (Element sibling : label.siblingElements()) {
                        this.latestVersion = sibling.text();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // On an IOException this returns "" unless a value was already set, and onPostExecute
            // then skips the app.
            return this.latestVersion;
        }

        public final void onPostExecute(String fetchedVersion) {
            super.onPostExecute(fetchedVersion);
            // An empty result means no version was found, so the app is not listed, but the scan
            // still moves on to the next app.
            if (fetchedVersion != null && fetchedVersion.length() > 0) {
                AppInfo appInfo = this.currentApp;
                // An app is listed when the published text differs from the installed versionName.
                // For example, installed "1.2.0" against page "1.3.0" is listed, while a page
                // value such as "Varies with device" is skipped by the contains check.
                if (!latestVersion.equals(appInfo.versionName) && !latestVersion.contains("Varies") ) {
                    appInfo.latestVersion = latestVersion;
                    updatableApps.add(appInfo);
                    appAdapter.notifyDataSetChanged();
                }
            }

            // Advances the shared cursor. The next task is only built after this, so it picks up
            // the next app.
            currentIndex++;
            if(currentIndex < allApps.size()){
                showAppInfo(CheckUpdateVersionApp.this, allApps.get(currentIndex));
                // Progress shows the 1-based position. With 10 apps, after the first finishes
                // currentIndex is 1 and the text reads "2/10".
                progressBar.setProgress(currentIndex + 1);
                progressText.setText((currentIndex + 1) + "/" + allApps.size());
                new FetchVersionTask().execute();
            } else {
                // All apps are done: the four scanning-stage layouts are hidden.
                RelativeLayout re1= findViewById(R.id.re1);
                RelativeLayout re2= findViewById(R.id.re_2);
                RelativeLayout re3= findViewById(R.id.re_3);
                RelativeLayout re4= findViewById(R.id.re_4);

                re1.setVisibility(View.GONE);
                re2.setVisibility(View.GONE);
                re3.setVisibility(View.GONE);
                re4.setVisibility(View.GONE);

                // The empty-state text appears only when the scan found no app with a differing
                // version.
                if (updatableApps.size() > 0) {

                    emptyText.setVisibility(View.GONE);
                }else {
                    emptyText.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Builds allApps from the package manager while a loading dialog is shown, then hands off to
     * the fetch chain.
     */
    public final class LoadAppsTask extends AsyncTask<Void, String, Void> {
        public AlertDialog progressDialog;

        protected final void onPreExecute() {
            progressDialog = AdManager.createLoadingDialog(CheckUpdateVersionApp.this);
            super.onPreExecute();
        }

        public final Void doInBackground(Void... params) {
            PackageManager packageManager = getPackageManager();
            for (ApplicationInfo applicationInfo : packageManager.getInstalledApplications(PackageManager.GET_META_DATA)) {
                // Keeps only packages that have a launcher intent and a non-zero flags field.
                if (packageManager.getLaunchIntentForPackage(applicationInfo.packageName) != null && applicationInfo.flags != 0) {
                    Drawable icon = null;
                    try {
                        icon = applicationInfo.loadIcon(packageManager);
                    } catch (Exception e) { }
                    // The icon and version lookups are each wrapped in try/catch. If one fails,
                    // the app is still added, with a null icon or an empty version.
                    String appName = applicationInfo.loadLabel(packageManager).toString();
                    String packageName = applicationInfo.packageName;
                    String versionName = "";
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                        versionName = packageInfo.versionName;
                        Date date = new Date(packageInfo.lastUpdateTime);
                        new SimpleDateFormat("MMM d,yyyy").format(date);
                    } catch (Exception e) { }
                    AppInfo appInfo = new AppInfo();
                    appInfo.appName = appName;
                    appInfo.icon = icon;
                    appInfo.packageName = packageName;
                    appInfo.versionName = versionName;
                    try {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                        for (int i = 0; i < packageInfo.requestedPermissions.length; i++) {
                            if ((packageInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                                String permission = packageInfo.requestedPermissions[i];
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // allApps is filled on the background thread. It is first read in
                    // onPostExecute, which AsyncTask runs only after doInBackground returns.
                    allApps.add(appInfo);
                }
            }
            return null;
        }

        public final void onPostExecute(Void result) {
            progressDialog.dismiss();
            // Expects at least one app in allApps, since the first entry is read directly.
            showAppInfo(CheckUpdateVersionApp.this, allApps.get(0));
            // The bar's maximum is the app count, so the last app sets it full.
            progressBar.setMax(allApps.size());
            progressBar.setProgress(currentIndex + 1);
            progressText.setText((currentIndex + 1) + "/" + allApps.size());
            // Starts the first lookup. currentIndex is still 0 here, so it handles allApps at
            // index 0.
            new FetchVersionTask().execute();
            super.onPostExecute(result);
        }
    }
    /**
     * Shared scan cursor. It is read when each FetchVersionTask is built and is advanced only in
     * onPostExecute on the UI thread.
     */
    public int currentIndex = 0;
    /**
     * Requests a native ad and shows it in the template view; on failure it calls itself again
     * with the next ad unit ID.
     */
    public final void loadNativeAd() {

        // Set the ad unit ID based on the index
        String adUnitId;
        // adIndex 1 and 2 pick their own units; any other value uses the third.
        if (adIndex == 1) {
            adUnitId = "ca-app-pub-0000000000000000/0000000001";
        } else if (adIndex == 2) {
            adUnitId = "ca-app-pub-0000000000000000/0000000002";
        } else {
            adUnitId = "ca-app-pub-0000000000000000/0000000003";
        }

        // Runs on every attempt, including the retries made from the failure listener.
        MobileAds.initialize(CheckUpdateVersionApp.this);

        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#ffffff"))).build();
                TemplateView templateView1 = findViewById(R.id.my_template);
                templateView1.setStyles(styles);
                templateView1.setNativeAd(nativeAd);
            }
        });
        // Each failure bumps adIndex and retries while it stays below 4. Starting from 1, that
        // gives at most three attempts, with indexes 1, 2 and 3; after the third failure adIndex
        // becomes 4 and loading stops.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load, try the next ad unit ID
                if (++adIndex < 4) {
                    loadNativeAd();
                }
            }
        });

        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

        AdLoader adLoader = builder.build();
        // Loading is asynchronous; results arrive in the two listeners registered above.
        adLoader.loadAd(new AdRequest.Builder().build());

    }
}
