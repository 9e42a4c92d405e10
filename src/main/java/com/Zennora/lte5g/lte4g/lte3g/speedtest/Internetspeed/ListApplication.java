/*
 * Lets the user pick installed non-system apps and stores the chosen package names for BoostApp.
 * onCreate reads any saved list into savedSelection, then starts AppLoadTask. The task fills apps
 * off the UI thread, checks entries whose package names were saved, and binds them to the ListView
 * behind a progress dialog. The add button rebuilds the joined string from the checked flags,
 * commits it, and opens BoostApp. A banner ad is created only for non-premium users who have not
 * removed ads. onResume and onDestroy resume and destroy the banner when it exists.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import common.AdManager;
import common.AppAdapter;
import common.AppItem;

import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Lists installed non-system apps with checkboxes. The checked package names are saved under
 * "ListAdd" in "ConnectInfo_clone".
 */
public class ListApplication extends AppCompatActivity
{

    final public static int DEFAULT_INDEX = 0;

    /**
     * Filled by AppLoadTask.doInBackground. The add button reads each item's checked flag later,
     * when it is clicked.
     */
    public ArrayList<AppItem> apps;
    /**
     * Checked package names joined with ",". For example, checked apps a.b and c.d give "a.b,c.d".
     */
    public String selectedIds = "";
    /**
     * Null when nothing was saved. Otherwise it holds one package name per saved entry, in saved
     * order.
     */
    public String[] savedSelection = null;
    public AdView adView;
    public AppLoadTask loadTask;

    @Override
//BACK DEVICE
    public final void onBackPressed()
    {
        startActivity(new Intent(getApplicationContext(), BoostApp.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_application);
        apps = new ArrayList<>();

        ImageView backButton = (ImageView) findViewById(R.id.imageView3);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(getApplicationContext(), BoostApp.class));
            }
        });

        RelativeLayout addButton = (RelativeLayout) findViewById(R.id.re_add);
        addButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The string is rebuilt from scratch on every click, so repeated clicks do not
                // append to a previous result.
                selectedIds = "";
                for (int i = 0; i < apps.size(); i++)
                {
                    if (apps.get(i).checked)
                    {
                        // Every entry gets a leading ",", which is then stripped below. ",a.b,c.d"
                        // becomes "a.b,c.d", and no checked rows gives "".
                        selectedIds += "," + apps.get(i).packageName;
                    }
                }

                if (selectedIds.length() > 0)
                {
                    selectedIds = selectedIds.substring(1);
                }

                List<ScanResult> scanResults = AdManager.scanResults;
                SharedPreferences.Editor editor = getSharedPreferences("ConnectInfo_clone", MODE_PRIVATE).edit();
                editor.putString("ListAdd", selectedIds);
                // commit writes synchronously, so BoostApp, started right after, reads the new
                // value.
                editor.commit();

                startActivity(new Intent(getApplicationContext(), BoostApp.class));
            }
        });
//LOAD LIST SELECTED ID

        List<ScanResult> scanResults = AdManager.scanResults;
        // This local variable shadows the field. The field keeps its initial "" until the add
        // button is clicked.
        String selectedIds = getSharedPreferences("ConnectInfo_clone", MODE_PRIVATE).getString("ListAdd", "");

        if (selectedIds.length() > 0)
        {
            // The saved values are package names, so they keep matching their apps when others
            // are installed or removed.
            savedSelection = selectedIds.split(",");
        }

        loadTask = new AppLoadTask();
        loadTask.execute();
//======================================ADS===================================================================================
        SharedPreferences adsPref = this.getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor adsEditor = adsPref.edit();
        int prem = adsPref.getInt("Premium", 0);
        // The banner appears only when Premium is 0 and isRemoveAd is false, both read from the
        // preferences file named after the app name string.
        if (prem == 0)
        {
            if (!adsPref.getBoolean("isRemoveAd", false))
            {
                adView = new AdView(this);
                Display mainDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                mainDisplay.getMetrics(outMetrics);

                float density = outMetrics.density;

                float adWidthPixels = outMetrics.widthPixels;

                // Converts the screen width from pixels to dp for the adaptive banner size. For
                // example, 1080 px at density 2.75 is 392.7, which truncates to 392 dp.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

                adView.setAdSize(adSize);
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdLoaded()
                    {
                        RelativeLayout lay = (RelativeLayout) findViewById(R.id.re_ads);
                        if (lay != null)
                        {


                            // Clearing the container first keeps it holding a single child. It
                            // also detaches adView if a later load fires onAdLoaded again, so
                            // addView does not get a view that already has a parent.
                            lay.removeAllViews();
                            lay.addView(adView);


                        }
                    }

                });
            }
            else
            {
                Log.d("RemoveAds", "Remove ads On");
            }
        }
        //=================================================================
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // adView stays null when ads are disabled, and that case is skipped.
        if (adView != null)
        {
            adView.resume();
        }
    }

    @Override
    public final void onDestroy()
    {
        // The loading dialog belongs to this window, so it closes with it, and the cancelled task
        // never reaches onPostExecute.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
        if (adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }

    public final class AppLoadTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Created in onPreExecute. onPostExecute dismisses it, and so does the activity's
         * onDestroy.
         */
        public ProgressDialog progressDialog = null;

        @Override
        public final void onPreExecute()
        {
            progressDialog = ProgressDialog.show(ListApplication.this, null, "loading ...");
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... voids)
        {
            PackageManager packageManager = getPackageManager();
            List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            Drawable icon = null;
            for (ApplicationInfo packageInfo : packages)
            {
                // Keeps only packages whose FLAG_SYSTEM bit is clear.
                if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                {
                    try
                    {
                        // If the icon fails to load, the row is still added, with a null icon.
                        icon = packageInfo.loadIcon(packageManager);
                    }
                    catch (Exception e)
                    {
                        icon = null;
                    }
                    String appName = packageInfo.loadLabel(packageManager).toString();
                    apps.add(new AppItem(icon, appName, packageInfo.packageName));
                }
            }
            try
            {
                // When savedSelection is null, reading its length throws. The outer catch then
                // skips the restore step, so no rows are checked.
                if (savedSelection.length > 0)
                {
                    for (int i = 0; i < savedSelection.length; i++)
                    {
                        try
                        {
                            // An entry whose app is no longer installed checks nothing.
                            for (AppItem app : apps) app.checked |= app.packageName.equals(savedSelection[i]);
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }
            }
            catch (Exception e)
            {
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid)
        {
            // A plain adapter is bound first. When apps is non-empty, it is replaced by
            // AppAdapter, which renders the icon, name and checkbox rows.
            ArrayAdapter<AppItem> adapter = new ArrayAdapter<AppItem>(ListApplication.this, android.R.layout.activity_list_item, apps);
            ListView listView = (ListView) findViewById(R.id.listview);
            listView.setAdapter(adapter);
            if (apps.size() > 0)
            {
                AppAdapter appAdapter = new AppAdapter(ListApplication.this, apps);
                listView.setAdapter(appAdapter);
            }

            progressDialog.dismiss();
            super.onPostExecute(aVoid);
        }
    }


}
