/*
 * Lets the user launch a chosen app after stopping the background processes of other apps.
 * onCreate lists installed non-system apps, picks out the package names saved as a comma-joined
 * string in the ConnectInfo_clone preferences, and shows them in a grid followed by an ADD tile.
 * It also loads a banner ad unless the user is premium or ad-free. The boost button runs
 * KillAppsTask, which shows a progress dialog with an animated arc, kills background processes of
 * the other non-system apps, waits, then launches the app at selectedIndex in selectedApps. The
 * lifecycle callbacks forward pause, resume and destroy to the banner and close the dialog.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.circleprogress.ArcProgress;

import helper.AdManager;
import helper.AppGridAdapter;
import helper.AppItem;
import helper.AppItemClickListener;

import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BoostApp extends AppCompatActivity {
    /**
     * Position in selectedApps that KillAppsTask reads in onPreExecute for the dialog name and in
     * onPostExecute for the app to launch.
     */
    public int selectedIndex = 0;
    /**
     * Package names parsed from preferences; this stays null when nothing was saved.
     */
    public String[] selectedIds = null;
    /**
     * Grid contents: the matched saved apps in saved order, then the ADD tile last.
     */
    public ArrayList<AppItem> selectedApps;
    public GridView appGrid;
    public ImageView boostIcon;
    public AdView adView;
    /**
     * The most recently started boost task; onDestroy closes its dialog.
     */
    public KillAppsTask killTask;

    public RelativeLayout progressLayout;


    /**
     * Starts MainActivity without finishing this activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(BoostApp.this);
        setContentView(R.layout.activity_boost_app);

        boostIcon = (ImageView) findViewById(R.id.imageView5);
        progressLayout = (RelativeLayout) findViewById(R.id.re_a_b);
        progressLayout.setVisibility(View.GONE);
        View boostButton = findViewById(R.id.button3);
        boostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new task and overwrites killTask, so onDestroy only reaches
                // the dialog of the last one.
                killTask = new KillAppsTask();
                killTask.execute();
            }
        });

        View back = findViewById(R.id.imageView3);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        String selectedAppString = getSharedPreferences("ConnectInfo_clone", Activity.MODE_PRIVATE).
                getString("ListAdd", "");
        // The saved string holds package names joined by ",", e.g. "a.b,c.d" becomes ["a.b","c.d"].
        // An empty string leaves selectedIds null.
        if (selectedAppString.length() > 0)
            selectedIds = selectedAppString.split(",");


        appGrid = (GridView) findViewById(R.id.grv_app);

        selectedApps = new ArrayList<>();
        ArrayList<AppItem> installedApps = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        List<ApplicationInfo> packageList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo appInfo : packageList) {
            // Keeps only apps without FLAG_SYSTEM. The saved package names are looked up in this
            // filtered list.
            if ((appInfo.flags & (ApplicationInfo.FLAG_SYSTEM)) == 0) {
                // An icon that fails to load stays null, and the app is still added.
                Drawable icon = null;
                try {
                    icon = appInfo.loadIcon(packageManager);
                } catch (Exception e) {

                }
                String appName = appInfo.loadLabel(packageManager).toString();
                String packageName = appInfo.packageName;
                {
                    installedApps.add(new AppItem(icon, appName, packageName));
                }
            }
        }
        // When selectedIds is null, reading its length throws, and the outer catch leaves
        // selectedApps empty before the ADD tile. A package saved twice is matched and added
        // twice.
        try {
            // Saved entries are package names of installed apps; one no longer installed is skipped
            if (selectedIds.length > 0) {
                for (int i = 0; i < selectedIds.length; i++) {
                    try {
                        for (AppItem app : installedApps) if (app.packageName.equals(selectedIds[i])) selectedApps.add(app);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception ee) {
        }
        // The ADD tile has an empty package name and is always last, so selectedApps is never
        // empty and the size check below always passes.
        selectedApps.add(new AppItem(getResources().getDrawable(R.drawable.i_add), "ADD", ""));
        // This ArrayAdapter is replaced right away by AppGridAdapter below.
        final ArrayAdapter<AppItem> adapter =
                new ArrayAdapter<AppItem>(BoostApp.this, android.R.layout.activity_list_item, selectedApps);
        appGrid.setAdapter(adapter);

        if (selectedApps.size() > 0) {
            appGrid.setAdapter(new AppGridAdapter(BoostApp.this, selectedApps));
            // AppItemClickListener receives this activity to handle taps on the tiles.
            appGrid.setOnItemClickListener(new AppItemClickListener(BoostApp.this));
        }
        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The banner is handled only when Premium is 0; with isRemoveAd set, nothing is created
        // and adView stays null.
        int is_Prenium = preferences.getInt("Premium", 0);
        if (is_Prenium == 0) { // is not Prennium ?
            if (!preferences.getBoolean("isRemoveAd", false)) {
                // The banner is built in code and placed into the re_ads container only once it
                // has loaded, replacing whatever that container held.
                this.adView = new AdView(this);
                adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT");
                // Step 2 - Determine the screen width (less decorations) to use for the ad width.
                AdSize adSize = getAdSize();
                // Step 3 - Get Adaptive ad size and return for setting on the ad view.
                // Step 4 - Set the adaptive ad size on the ad view.
                adView.setAdSize(adSize);
                // Step 5 - Start loading the ad in the background.
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        RelativeLayout container = (RelativeLayout) findViewById(R.id.re_ads);
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(adView);
                        }
                    }
                });
            } else {
                Log.d("RemoveAds", "Remove ads On");
            }
        }
    }


    /**
     * The width in dp is pixels divided by density, truncated. For example, 1080 px at density
     * 2.75 is 392.7, which gives 392.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is null when ads are off, so the resume and pause calls are skipped.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The boost dialog belongs to this window, so it closes with it; the task still launches
        // the app, and its own dismiss then does nothing.
        if (killTask != null) killTask.dialog.dismiss();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Moves an ArcProgress from 0 to 100 along the interpolated time of the animation. At time 0.5
     * the arc shows 50, cast down to int.
     */
    public static final class ProgressAnimation extends Animation {
        public final ArcProgress progressView;
        public final float fromValue;
        public final float toValue;

        public ProgressAnimation(ArcProgress progressView) {
            super();
            this.progressView = progressView;
            this.fromValue = 0;
            this.toValue = 100;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            float value = fromValue + (toValue - fromValue) * interpolatedTime;
            progressView.setProgress((int) value);
        }

    }

    /**
     * onPreExecute shows the dialog on the main thread, doInBackground kills processes and waits,
     * and onPostExecute launches the selected app and dismisses the dialog.
     */
    public final class KillAppsTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog dialog = null;

        @Override
        public Void doInBackground(Void... params) {
            Context context = getApplicationContext();
            final PackageManager pm = context.getPackageManager();
            List<ApplicationInfo> packages = pm.getInstalledApplications(0);
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            for (ApplicationInfo packageInfo : packages) {
                // FLAG_SYSTEM is the lowest bit, so the masked value is 1 exactly for system apps,
                // which are skipped; this app's own package is skipped too.
                if ((packageInfo.flags & (ApplicationInfo.FLAG_SYSTEM ))
                        == 1) continue;
                if (packageInfo.packageName.equals(context.getPackageName()))continue;
                try {
                    // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission. A
                    // failure for one package is ignored, and the loop goes on.
                    activityManager.killBackgroundProcesses(packageInfo.packageName);
                } catch (Exception e) {
                }
            }

            try {
                // The 3500 ms pause outlasts the 3000 ms arc animation, so the arc reaches 100
                // before the dialog closes.
                Thread.sleep(3500);
            } catch (Exception ee) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            Context context = getApplicationContext();
            // For a package with no launch intent, including the empty name of the ADD tile,
            // getLaunchIntentForPackage returns null. The exception from addCategory is then
            // caught, nothing opens, and the dialog is still dismissed.
            String packageName = selectedApps.get(selectedIndex).packageName;
            PackageManager pm = context.getPackageManager();
            try {
                Intent appOpenIntent = pm.getLaunchIntentForPackage(packageName);
                appOpenIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                context.startActivity(appOpenIntent);
            }catch (Exception e){

            }

            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            String appName = selectedApps.get(selectedIndex).name;
            String dialogText = appName + " ";
            ProgressDialog dlg = new ProgressDialog(BoostApp.this);
            dlg.show();
            if (dlg.getWindow() != null) {
                dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dlg.setContentView(R.layout.dialog_progress);
            dlg.setIndeterminate(true);
            dlg.setCancelable(true);
            dlg.setCanceledOnTouchOutside(false);
            TextView nameText = (TextView) dlg.findViewById(R.id.textView52);
            nameText.setText(dialogText);


            ArcProgress progressView = (ArcProgress) dlg.findViewById(R.id.arc_progress1);
            Animation progress = new ProgressAnimation(progressView);
            progress.setDuration(3000); // in ms
            progressView.startAnimation(progress);

            // Stored only after the layout and animation are set up; onPostExecute and onDestroy
            // dismiss it through this field.
            dialog = dlg;
            dialog.show();
            super.onPreExecute();
        }
    }
}
