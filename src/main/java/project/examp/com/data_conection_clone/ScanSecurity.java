/*
 * Lists installed, launchable apps with their icons and package names, and offers a one-tap cache
 * clean. onCreate attaches the list view before loadApps fills the shared items list, and the
 * click handler indexes that same list by row position. The clean button first asks PackageManager
 * to free storage through reflection. It then opens a spinner dialog that steps through items
 * every 300 ms and finally opens Finish_Cache. The fields finished and cleanIndex carry this
 * stepping state between Handler callbacks. Banner and interstitial ads are loaded in onCreate,
 * and both back paths start MainActivity.
 */
package project.examp.com.data_conection_clone;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.cache.observer.PackageDataObserver;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Finish_Cache;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ScanSecurity extends AppCompatActivity {

    /**
     * Row positions in the list map directly to indexes here, both for settings clicks and for the
     * icons stepped through in showCleanDialog.
     */
    ArrayList<ListItem> items;
    AppListAdapter adapter;
    private AdView bannerAd;
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_security);
        ImageView imageView31 = findViewById(R.id.imageView31);
        Animation animMove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation);
        imageView31.startAnimation(animMove);
        // The list must exist before setupAppList, because both adapters are built over it.
        items = new ArrayList<>();
        setupAppList();
        loadApps();
        View button10 = findViewById(R.id.button10);
        button10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cleanStorage is called first. The dialog that follows plays regardless of
                // whether the storage request succeeded.
                cleanStorage();
                showCleanDialog();
            }
        });
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
       loadInterstitialAd();
        bannerAd = new AdView(this);
        bannerAd.setAdSize(getAdSize());
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded()
            {
                RelativeLayout layout = findViewById(R.id.re_ads);
                if (layout != null)
                {
                    layout.removeAllViews();
                    layout.addView(bannerAd);
                }
            }
        });
        // The back arrow starts MainActivity with no interstitial and does not finish this
        // activity.
        View back = findViewById(R.id.imageView26);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
    }
    /**
     * Fills items from the installed applications. Any failure, whether on the whole query or on
     * one app, is skipped silently, so the list may be shorter but loading still completes.
     */
    private void loadApps() {
        try {
            PackageManager pm = getPackageManager();
            // Flags of 0 request the basic ApplicationInfo only, which is enough for sourceDir,
            // the icon and the label.
            List<ApplicationInfo> packages = pm.getInstalledApplications(0);

            /**
             * load icon and package name
             */
            if (packages != null && packages.size() > 0) {
                for (ApplicationInfo packageInfo : packages) {
                    // only installed, launchable applications
                    if (packageInfo.sourceDir.startsWith("/data/app/")
                            && pm.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                        try {
                            // put all attributes in ListItem instance
                            Drawable icon = packageInfo.loadIcon(pm);
                            String title = packageInfo.loadLabel(pm).toString();
                            String pkgName = packageInfo.packageName;
                            ListItem item = new ListItem();
                            item.setTitle(title);
                            item.setIcon(icon);
                            item.setSubtitle(pkgName);
                            // The item is added before the adapter call, so it stays in the list
                            // even if that call throws.
                            items.add(item);
                            // call adapter to update data
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    private void setupAppList() {
        // set adapters on main thread

        ArrayAdapter<ListItem> arrayAdapter = new ArrayAdapter<ListItem>(getApplicationContext(), android.R.layout.activity_list_item, items);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(arrayAdapter);
        // This replaces the ArrayAdapter set on the line above, so only AppListAdapter renders the
        // rows.
        listView.setAdapter(new AppListAdapter(getApplicationContext(), items));
        // execute click of app in List
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // open the system settings page of the clicked app
                Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                // The row position picks the item, and its subtitle (the package name) forms a
                // package: URI for the app's system details page.
                myAppSettings.setData(Uri.parse("package:" + items.get(position).getSubtitle()));
                startActivity(myAppSettings);
            }
        });
    }
    /**
     * The banner is paused before the activity pauses, resumed after it resumes, and destroyed
     * before it is torn down.
     */
    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 720 px at
     * density 2.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
    }
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Shows a non-cancellable popup that cycles through app icons with a counter, then dismisses
     * itself and opens Finish_Cache.
     */
    private void showCleanDialog() {
        LayoutInflater inflater;
        AlertDialog.Builder builder = new AlertDialog.Builder(ScanSecurity.this);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupLayout = inflater.inflate(R.layout.popup_clean_all, null);
        builder.setView(popupLayout);
        builder.create();
        // show() builds and displays its own dialog, and that dialog is the one dismissed later.
        final AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the popup layout's own shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCanceledOnTouchOutside(false);

        // Rotates from 360 to 0 degrees around the view's centre, so the spinner turns
        // counterclockwise, one full turn every 800 ms, repeating without end.
        RotateAnimation anim = new RotateAnimation(360.0f, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(800);

        final ImageView spinner = popupLayout.findViewById(R.id.imageView17);
        spinner.setAnimation(anim);
        spinner.startAnimation(anim);
        final ImageView appIcon = popupLayout.findViewById(R.id.imageView18);
        final TextView progressText = popupLayout.findViewById(R.id.textView33);

        final Handler handler = new Handler();

        // total is fixed when the dialog opens, so items added later are not stepped through.
        final int total = items.size();

        // show each app icon in turn, then open the finish screen
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With 3 items, the ticks at 300, 600 and 900 ms show 1 / 3, 2 / 3 and 3 / 3. The
                // tick at 1200 ms takes the else branch, sets finished and closes. An empty list
                // goes straight to the else branch on the first tick.
                if (cleanIndex < total) {
                    appIcon.setImageDrawable(items.get(cleanIndex).getIcon());
                    progressText.setText((cleanIndex + 1) + " / " + total);
                } else {
                    finished = true;
                    dialog.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Finish_Cache.class);
                    startActivity(intent);
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
                // finished is checked after the branch above, so the closing tick does not
                // schedule another run.
                if (!finished) {
                    handler.postDelayed(this, 300);
                }
                // The index moves on after each tick, including the closing one.
                cleanIndex++;
            }
        }, 300);
    }
    /**
     * These are fields rather than locals because the anonymous Runnable must change them between
     * posts.
     */
    boolean finished = false;
    int cleanIndex = 0;
    /**
     * Created on the first clean and reused for later calls.
     */
    private CleanCallback callback;

    void cleanStorage() {
        try {
            if (callback == null) {
                callback = new CleanCallback();
            }
            PackageManager pm = getPackageManager();
            Method freeStorageAndNotify = null;

           // These match the hidden method's signature: a long byte count and an
           // IPackageDataObserver.
           final Class[] paramsTypes = new Class[2];
            paramsTypes[0] = Long.TYPE;
            paramsTypes[1] = android.content.pm.IPackageDataObserver.class;

            // Long.MAX_VALUE asks the system to free as much cache as it can.
            Long cacheSize = Long.MAX_VALUE;

            try {
                // If the lookup fails, the method stays null. The invoke below then throws a
                // NullPointerException, which none of its catches match, so the outer catch
                // absorbs it.
                freeStorageAndNotify = pm.getClass().getMethod("freeStorageAndNotify", paramsTypes);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            try {

                // Reflection unboxes cacheSize to the long parameter, and the callback is passed
                // as the observer.
                freeStorageAndNotify.invoke(pm, cacheSize, callback);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }
    /**
     * Receives the completion notice from the storage request. The empty body means the path and
     * success flag are not acted on.
     */
    private class CleanCallback extends PackageDataObserver.Stub {
        @Override
        public void onRemoveCompleted(String path, boolean success) {
        }
    }
    /**
     * The default back action is not called, so this activity stays in the stack under
     * MainActivity. The interstitial step runs only when isLoaded() returns true.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
