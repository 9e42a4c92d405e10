/*
 * Lists installed applications under one of three filters chosen by tabs, and opens the system
 * app-details screen for a tapped entry. filterMode holds the chosen filter and is read once when
 * an AppLoadTask starts. The task scans the package list in the background behind a loading
 * dialog, then refills appList, the list shared with AppListAdapter, on the UI thread. Tapping a
 * tab recolours the tabs, sets filterMode and starts a new task. An ad is loaded below the list
 * unless the stored preferences turn it off, with the same three-unit fallback as the Wi‑Fi
 * screen.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.LoadAdError;

import common.AdManager;
import common.AppItem;
import common.AppListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class N_Apps extends AppCompatActivity {
    public ListView listView;
    public RelativeLayout allTab, installedTab, systemTab;
    /**
     * 0 means all apps, 1 means launchable apps under /data/app/, and 2 means apps outside
     * /data/app/. A tab handler sets it before starting a task.
     */
    public int filterMode;
    /**
     * The same list object backs AppListAdapter and the click handler. Its contents are replaced
     * in place only in onPostExecute, on the UI thread.
     */
    public ArrayList<AppItem> appList;

    public AppListAdapter adapter ;
    /**
     * Chooses which of three ad units loadNativeAd requests; each failed load moves it on by one,
     * up to 4.
     */
    public int adIndex = 1;
    @Override
    public void onBackPressed() {
        Context context = getApplicationContext();
        // Back opens MainActivity instead of running the default finish.
        startActivity(new Intent(context, MainActivity.class));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(this);
        setContentView(R.layout.activity_n__apps);

        filterMode = 0;
        allTab = findViewById(R.id.re_all);
        installedTab = findViewById(R.id.re_install);
        systemTab = findViewById(R.id.re_sysapp);

        appList = new ArrayList<AppItem>();
        ArrayAdapter<AppItem> arrayAdapter = new ArrayAdapter<AppItem>(
                getApplicationContext(),
                android.R.layout.activity_list_item,
                appList
        );

        listView = findViewById(R.id.listview);
        listView.setAdapter(arrayAdapter);

        adapter = new AppListAdapter(getApplicationContext(), appList);

        // AppListAdapter holds the same appList instance, so clearing and refilling that list and
        // then calling notifyDataSetChanged updates the rows.
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // position indexes appList directly, which works because the adapter is backed by
                // that same list. The "package:" URI tells the settings screen which app to open.
                intent.setData(Uri.parse("package:" + appList.get(position).packageName));
                startActivity(intent);
            }
        });

        allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters here: all tabs are reset before one is highlighted, and filterMode
                // is set before execute because the task copies it when it starts.
                resetTabColors();
                allTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                filterMode = 0;
                // Each tap starts a separate task, and each one replaces appList when it finishes.
                new AppLoadTask().execute();
            }
        });

        installedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTabColors();
                installedTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                filterMode = 1;
                new AppLoadTask().execute();
            }
        });

        systemTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTabColors();
                systemTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                filterMode = 2;
                new AppLoadTask().execute();
            }
        });

        // The initial state matches the All tab: it is highlighted and the first load uses
        // filterMode 0.
        allTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        new AppLoadTask().execute();

        findViewById(R.id.imageView79).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        prefs.edit();

        // When Premium is nonzero, neither branch runs and the ad template keeps its layout
        // visibility.
        int p = prefs.getInt("Premium", 0);

        if (p == 0) {
            boolean isRemoveAd = prefs.getBoolean("isRemoveAd", false);

            if (!isRemoveAd) {
                loadNativeAd();

            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Paints all three tabs with the unselected colour; the caller then highlights the chosen one.
     */
    public final void resetTabColors()
    {
        allTab.setBackgroundColor(getResources().getColor(R.color.cl8));
        systemTab.setBackgroundColor(getResources().getColor(R.color.cl8));
        installedTab.setBackgroundColor(getResources().getColor(R.color.cl8));

    }

    /**
     * Builds the list for the current filterMode off the UI thread, behind a loading dialog, and
     * puts it in appList when done.
     */
    public final class AppLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created and shown in onPreExecute and dismissed in onPostExecute, so it covers the whole
         * background scan.
         */
        public AlertDialog progressDialog = null;
        /**
         * Filled only in doInBackground and read only in onPostExecute, so appList is never
         * changed off the UI thread.
         */
        public ArrayList<AppItem> found;

        AppLoadTask(){
        }

        @Override
        public void onPreExecute() {
            progressDialog = AdManager.createLoadingDialog(N_Apps.this);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            // Copied once, so a tab change during the scan does not change this run's filter
            // partway through.
            int mode = filterMode;
            PackageManager pm = getPackageManager();
            List<ApplicationInfo> packages = pm.getInstalledApplications(0);

            // Each run fills a fresh list; onPostExecute puts it behind the adapter on the UI thread.
            found = new ArrayList<AppItem>();

            if (packages != null && packages.size() > 0) {

                for (ApplicationInfo appInfo : packages) {

                    // 0: all apps, 1: launchable installed apps, 2: system apps
                    if (mode == 0) {
                        // An app whose icon, label or file size fails to load is skipped by the
                        // empty catch, and the scan goes on.
                        try {
                            Drawable icon = appInfo.loadIcon(pm);
                            String name = appInfo.loadLabel(pm).toString();
                            String packageName = appInfo.packageName;
                            // Only the base APK file at publicSourceDir is measured, and the
                            // divisions truncate. For example, 2,621,440 bytes gives 2 MB, while
                            // 1,500,000 bytes gives 1.
                            long sizeMb = new File(appInfo.publicSourceDir).length() / 1024 / 1024;
                            long sizeGb = sizeMb / 1024;

                            // Because sizeMb must exceed 1, apps under 2 MB (2,097,152 bytes) are
                            // left out here and in mode 2, but not in mode 1.
                            if (sizeMb > 1)
                            {
                                AppItem item = new AppItem();
                                item.name = name;
                                item.icon = icon;
                                item.size = AdManager.formatSize(sizeMb);
                                item.packageName = packageName;

                                found.add(item);
                            }
                        } catch (Exception ex) {
                        }
                    }
                    else if (mode == 1) {

                        // Mode 1 keeps an app only if its source path starts with /data/app/, it
                        // has a launch intent, and its flags are nonzero.
                        if (appInfo.sourceDir.startsWith("/data/app/")) {
                            Intent intent = pm.getLaunchIntentForPackage(appInfo.packageName);
                            if (intent != null && appInfo.flags!=0)
                            {
                                try {
                                    Drawable icon = appInfo.loadIcon(pm);
                                    String name = appInfo.loadLabel(pm).toString();
                                    String packageName = appInfo.packageName;
                                    long sizeMb = new File(appInfo.publicSourceDir).length() / 1024 / 1024;
                                    long sizeGb = sizeMb / 1024;
                                    AppItem item = new AppItem();
                                    item.name = name;
                                    item.icon = icon;
                                    item.size = AdManager.formatSize(sizeMb);
                                    item.packageName = packageName;

                                    found.add(item);

                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                    else {
                        // Mode 2 is the path complement of mode 1: it keeps any app whose source
                        // path does not start with /data/app/, with no launch-intent check.
                        if (!appInfo.sourceDir.startsWith("/data/app/")) {
                            try {
                                Drawable icon = appInfo.loadIcon(pm);
                                String name = appInfo.loadLabel(pm).toString();
                                String packageName = appInfo.packageName;
                                long sizeMb = new File(appInfo.publicSourceDir).length() / 1024 / 1024;
                                long sizeGb = sizeMb / 1024;

                                if (sizeMb > 1) {
                                    AppItem item = new AppItem();
                                    item.name = name;
                                    item.icon = icon;
                                    item.size = AdManager.formatSize(sizeMb);
                                    item.packageName = packageName;

                                    found.add(item);
                                }
                            } catch (Exception ex) {
                            }
                        }
                    }
                }
            }

            return null;
        }
        @Override
        public void onPostExecute(Void v) {
            // Runs on the UI thread. It replaces the contents in place so the adapter keeps its
            // list, then refreshes the rows before dismissing the dialog.
            appList.clear();
            appList.addAll(found);
            adapter.notifyDataSetChanged();
            progressDialog.dismiss();

            super.onPostExecute(v);
        }
    }

    /**
     * Requests one native ad for the unit chosen by adIndex and shows it in the template. On
     * failure it retries with the next unit, for at most three requests.
     */
    public void loadNativeAd() {
        String adUnitId = "YOUR_NATIVE_AD_UNIT_ID_1";
        if (adIndex == 1) {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_1";
        }
        // Index 2 maps to the second unit and 3 to the third; any other value keeps the first.
        if (adIndex == 2)
        {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_2";
        }

        if(adIndex == 3){
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_3";
        }

        // MobileAds is initialised again on each attempt, including retries.
        MobileAds.initialize(this);

        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#ffffff"));

                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();

                // The template is looked up when the ad arrives, not when the request is made.
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);

            }
        });

        // On failure, try the next ad unit
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failure at 3 sets adIndex to 4 and stops; failures at 1 and 2 retry with the
                // next unit.
                if (++adIndex < 4) {
                    loadNativeAd();
                }
            }
        });

        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

        AdLoader adLoader = builder.build();
        // Loading is asynchronous; the listeners above run when it succeeds or fails.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

}
