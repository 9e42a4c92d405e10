/*
 * Builds and runs the home screen of a connection and device-tools app. onCreate sums media,
 * document, trash and storage sizes into text views and arc gauges, fills three horizontal lists
 * (recent images, launchable apps, downloads) and binds click handlers to the tiles; most handlers
 * store a destination in nextIntent and then start it directly, go through a permission request,
 * or go through showAdThenNavigate. A Handler loop started in onCreate and restarted in onResume
 * repaints the connection gauge from the Wi-Fi link speed or the mobile subtype. Billing calls are
 * written out in full against the billing client: the remove-ads product is queried once the
 * client connects, owned purchases are queried on each resume, and launchPurchaseFlow and
 * acknowledgePurchase report failures through listener objects instead of return values. Ads load
 * only while the isRemoveAd preference is false.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import c8.o_2;
import c8.p_2;
import c8.s;
import c8.t_2;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723.A_Cleanjunkfile;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723.A_DuplicateFile;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723.Battery_Info;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723.ChargingStatus;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723.Health_Info;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723.Memory_Ram;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_LargeFile;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.play_billing.b4_2;
import com.google.android.gms.internal.play_billing.d4;
import com.google.android.gms.internal.play_billing.u;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.LoadAdError;
import com.shinelw.library.ColorArcProgressBar;

import files.FileItem;
import files.FileItemAdapter;
import files.FileThumbs;

import helper.AdManager;
import helper.AppItemClickListener;
import helper.AppPrefs;
import helper.TrashClickListener;
import helper.DownloadComparator;
import helper.DownloadItemClickListener;
import helper.FlashClickListener;
import helper.CheckUpdateClickListener;
import helper.DocumentsClickListener;
import helper.OtherFilesClickListener;
import helper.LearningClickListener;
import helper.RecentFilesClickListener;
import helper.AppsClickListener;
import helper.ImagesClickListener;
import helper.VideosClickListener;
import helper.AudioClickListener;
import helper.InternalStorageClickListener;
import helper.OwnedPurchasesListener;
import helper.ProductDetailsListener;
import helper.PurchaseAcknowledgeListener;
import helper.PurchaseUpdateListener;
import helper.RecentItemClickListener;
import helper.RemoveAdsClickListener;
import helper.ScreenClickListener;
import helper.SdCardClickListener;
import helper.DownloadsClickListener;
import helper.TouchClickListener;
import helper.VibrateClickListener;
import helper.VolumeClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import m2.l_2;
import m2.m_2;
import m2.n_2;
import m2.q_2;
import m2.r_2;

import org.json.JSONObject;

import project.examp.com.data_conection_clone.ChartMobileSignal;
import project.examp.com.data_conection_clone.n_BoostWifi;

import util.RandomSpeedUtil;

/**
 * Home screen. onCreate fills the storage, app and download summaries once, then refreshRunnable
 * repaints the connection gauge every refreshDelayMs while the screen is resumed.
 * Most feature screens are reached through nextIntent, which must be set before a permission
 * request or showAdThenNavigate runs.
 */
public class MainActivity extends BaseActivity {
    public static final int VERSION_CODE_PLACEHOLDER = 0;
    /**
     * Created in onCreate just before the first refresh tick. cancelRefresh and refreshRunnable
     * both dereference it, so neither may run before that point; click handlers can only fire
     * after onCreate returns, so they are past it.
     */
    public Handler handler;
    /**
     * These four views are looked up in onCreate before the first tick runs. refreshSignalInfo,
     * showMobileInfo, showWifiDetails and isNetworkConnected then overwrite them on every tick, so
     * any text set elsewhere lasts at most refreshDelayMs.
     */
    public TextView networkNameText;
    public ColorArcProgressBar speedBar;
    public ImageView networkIcon;
    public TextView statusText;
    /**
     * Each click handler overwrites this before starting, requesting or deferring navigation, so
     * the latest click wins. Nothing in this class clears it, so a later permission grant or a
     * returned settings screen reopens whatever destination was stored last.
     */
    public Intent nextIntent;
    /**
     * Set only for request code 200, and from the first grant result alone. A callback with any
     * other code reuses whatever value an earlier request left here.
     */
    public boolean permissionGranted;
    /**
     * Holds at most six entries. onCreate adds image files from the media query until the size
     * reaches 6, newest first because of the date_added desc sort order.
     */
    public ArrayList<FileItem> recentFiles;
    /**
     * Capped at six by the size check made before each icon is loaded, so apps past the sixth
     * never have their icon drawn.
     */
    public ArrayList<FileItem> installedApps;
    /**
     * Filled by getDownloads and then sorted with DownloadComparator. The size check in
     * getDownloads returns after a fifth entry is added in the directory being scanned; a return
     * from a nested call ends only that call, and the parent loop keeps adding.
     */
    public ArrayList<FileItem> downloadFiles;
    /**
     * Selects the native ad unit for the next attempt and counts failures. Trace: it starts at 1;
     * each failure adds one and reloads while the new value is below 4, so at most three loads
     * run, with the values 1, 2 and 3.
     */
    public int nativeRetries = 1;

    /**
     * Works like nativeRetries but for the interstitial: loads run with the values 1, 2 and 3, and
     * after a third failure the value is 4 and loading stops.
     */
    public int interstitialRetries = 1;
    /**
     * The remove-ads button. onCreate shows it with a repeating fade when ads are enabled and
     * hides it when the isRemoveAd preference is true.
     */
    public ImageView ivAd;
    public InterstitialAd interstitialAd;
    /**
     * Must exist before onCreate reads the isRemoveAd flag near its end; it is created right after
     * the downloads list is filled.
     */
    public AppPrefs prefs;

    /**
     * Set to this in onCreate. launchPurchaseFlow uses it as the Activity whose intent supplies
     * the proxy package and which starts ProxyBillingActivity, so a purchase launched before this
     * is set would fail on a null activity.
     */
    public MainActivity mainActivity;
    public ArrayList cachedItems;
    /**
     * Accumulated by countTrashFiles and not reset anywhere in this class. onCreate runs once per
     * instance, so the totals start from zero for each new activity.
     */
    public int trashCount = 0;
    public long trashSize = 0L;


    /**
     * Below API 30 this array goes to requestPermissions with code 200. onRequestPermissionsResult
     * reads only grantResults[0], so the first entry's result decides whether navigation proceeds.
     */
    public final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CLEAR_APP_CACHE
    };
    /**
     * Requested with code 200 before opening SpeedTest, Analysis, WifiAutomatic, Boost_Wifi_v1 and
     * InternetCheck. As with the storage array, only the result for the first entry is checked.
     */
    public final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION

    };
    /**
     * Gap between gauge refreshes. A tick runs directly in onCreate and in each onResume, and each
     * later one comes this long after the previous one.
     */
    public final long refreshDelayMs = 1000L;
    // Refreshes the network info and reschedules itself
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // refreshSignalInfo catches Exception itself. The finally clause also keeps the
                // chain going if anything else is thrown during the tick.
                MainActivity.this.refreshSignalInfo();
            } finally {
                // Each run schedules the next one, so a direct call to run must come after
                // cancelRefresh, or two chains would tick side by side. onResume follows that
                // order, and the call in onCreate is the first on a fresh handler.
                MainActivity.this.handler.postDelayed(MainActivity.this.refreshRunnable, MainActivity.this.refreshDelayMs);
            }
        }
    };
    /**
     * Reset to zero in onCreate right before sumDocumentSize walks external storage; the walk adds
     * to it in place and does not clear it.
     */
    public long documentSize;
    /**
     * Created in onCreate with a PurchaseUpdateListener and shared by the product query, the
     * owned-purchases query in onResume, acknowledgePurchase and launchPurchaseFlow. Every one of
     * them first checks the connection with N().
     */
    public com.android.billingclient.api.a_2 billingClient;


    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish this screen. The gauge
        // refresh is stopped and ExitApp is started on top of it.
        cancelRefresh();
        startActivity(new Intent(MainActivity.this, ExitApp.class));
    }

    // Requests storage access (all files access on Android 11+) before opening nextIntent
    public static void requestOnlyPermissionSD(MainActivity activity) {

        // From API 30 storage access is the all-files-access setting, not a runtime permission, so
        // the result comes back through onActivityResult with request code 2296 and not through
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // If access is already granted there is no detour through settings: the stored
                // destination opens immediately, with an interstitial first if one is loaded.
                if (Environment.isExternalStorageManager()) {
                    try {
                        // With no destination stored, a granted state does nothing.
                        if (activity.nextIntent != null) {

                            activity.cancelRefresh();
                            activity.showAdThenNavigate();
                        }
                    } catch (Exception e) {

                    }

                } else {
                    // The package: URI opens this app's own entry on the all-files-access screen.
                    // Any exception from building or starting this intent is caught with no
                    // message to the user.
                    Intent myIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    myIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    myIntent.setData(Uri.parse(String.format("package:%s", activity.getApplicationContext().getPackageName())));
                    // The code 2296 must match the value that onActivityResult tests.
                    activity.startActivityForResult(myIntent, 2296);
                }
            } catch (Exception e) {
            }
        } else {
            // Below API 30 the permission array goes to requestPermissions with request code 200, the code
            // onRequestPermissionsResult acts on.
            ActivityCompat.requestPermissions(activity, activity.storagePermissions, 200);
        }
    }

    // Connects to the billing service and queries the remove-ads product once connected
    public final void queryRemoveAdsProduct() {
        com.android.billingclient.api.a_2 client = this.billingClient;
        // Receives the outcome of connection setup. Only a result with code 0 goes on to build the
        // product query; any other code ends the callback without a call to
        // ProductDetailsListener.
        m2.b_2 stateListener = new m2.b_2() {
            @Override
            public final void a(com.android.billingclient.api.c_2 result) {
                if (result.a == 0) {
                    MainActivity activity = MainActivity.this;
                    com.android.billingclient.api.e_2.b_2.a_2 productBuilder = new com.android.billingclient.api.e_2.b_2.a_2();
                    // The product id and type that this query asks details for; launchPurchaseFlow
                    // later takes the returned details as its argument.
                    productBuilder.a = "remove_ads";
                    productBuilder.b = "inapp";
                    com.android.billingclient.api.e_2.b_2 product = new com.android.billingclient.api.e_2.b_2(productBuilder);
                    int listConstant = o_2.c;
                    s productList = new s<>(product);
                    com.android.billingclient.api.e_2.a_2 paramsBuilder = new com.android.billingclient.api.e_2.a_2();
                    if (productList.isEmpty()) {
                        throw new IllegalArgumentException("Product list cannot be empty.");
                    }
                    HashSet productTypes = new HashSet<>();
                    // Collects the distinct product types, leaving out play_pass_subs, so that a
                    // query mixing types is rejected. Trace: the single inapp product gives the
                    // set {inapp} of size 1, so the check below passes.
                    t_2 iterator = productList.d_4();
                    while (true) {
                        p_2 singleIterator = (p_2) iterator;
                        if (singleIterator.b) {
                            break;
                        }
                        com.android.billingclient.api.e_2.b_2 item = (com.android.billingclient.api.e_2.b_2) singleIterator.next();
                        if (!"play_pass_subs".equals(item.b)) {
                            productTypes.add(item.b);
                        }
                    }
                    if (productTypes.size() > 1) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    }
                    paramsBuilder.a = d4.n(productList);
                    com.android.billingclient.api.e_2 params = new com.android.billingclient.api.e_2(paramsBuilder);
                    com.android.billingclient.api.a_2 billing = activity.billingClient;
                    ProductDetailsListener detailsListener = new ProductDetailsListener(activity);
                    // Not connected: the error is logged under code 2 and the listener receives an
                    // empty list. The unsupported-feature and failed-submission branches below do
                    // the same, so ProductDetailsListener has to handle an empty result.
                    if (!billing.N()) {
                        billing.g.a(ea.c_2.l(2, 7, com.android.billingclient.api.f_2.j));
                        detailsListener.a(new ArrayList<>());
                        return;
                    } else if (!billing.q) {
                        u.e("BillingClient", "Querying product details is not supported.");
                        billing.g.a(ea.c_2.l(20, 7, com.android.billingclient.api.f_2.o));
                        detailsListener.a(new ArrayList<>());
                        return;
                    } else if (billing.S(new l_2(billing, params, detailsListener), 30000L, new m_2(billing, 0, detailsListener), billing.O()) == null) {
                        com.android.billingclient.api.c_2 error = billing.Q();
                        billing.g.a(ea.c_2.l(25, 7, error));
                        detailsListener.a(new ArrayList<>());
                    }
                    return;
                }
            }
        };
        // Already connected: setup is skipped and the listener is called directly, so the product
        // query runs at once without waiting for a new connection.
        if (client.N()) {
            u.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            client.g.b(ea.c_2.m(6));
            stateListener.a(com.android.billingclient.api.f_2.i);
            return;
        }
        // Connection state as the log messages below describe it: 1 means connecting and 3 means
        // closed for good. Any other value starts a new connection.
        int state = client.b;
        int errorCode = 1;
        if (state == 1) {
            u.e("BillingClient", "Client is already in the process of connecting to billing service.");
            m2.g_2 logger = client.g;
            com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.d;
            logger.a(ea.c_2.l(37, 6, result));
            stateListener.a(result);
        } else if (state == 3) {
            u.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            m2.g_2 logger = client.g;
            com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.j;
            logger.a(ea.c_2.l(38, 6, result));
            stateListener.a(result);
        } else {
            // The state is set to connecting before binding; every path that fails to bind sets it
            // back to 0 further down, so a later call can try again.
            client.b = 1;
            m2.k_2 receiverManager = client.e;
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            m2.j_2 receiver = receiverManager.b;
            // The receiver flag makes sure the purchase-update receiver is registered once per
            // client, even when setup runs several times.
            if (!receiver.c) {
                m2.j_2 registeredReceiver = receiver.d.b;
                receiverManager.a.registerReceiver(registeredReceiver, intentFilter);
                receiver.c = true;
            }
            u.d("BillingClient", "Starting in-app billing setup.");
            // stateListener is handed to the connection object. On a successful bind this method
            // returns without calling it, so the product query waits for that object.
            client.i = new m2.f_2(client, stateListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Resolves the billing bind action within the Play Store package. An empty or null
            // result leaves the error code at 41.
            List<ResolveInfo> queryIntentServices = client.f.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    // A resolved service from another package, or one with no class name, is
                    // refused with code 40. A null serviceInfo skips this test and leaves the
                    // initial code 1.
                    if (!"com.android.vending".equals(packageName) || serviceName == null) {
                        u.e("BillingClient", "The device doesn't have valid Play Store.");
                        errorCode = 40;
                    } else {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(componentName);
                        bindIntent.putExtra("playBillingLibraryVersion", client.c);
                        // Flag 1 is Context.BIND_AUTO_CREATE. A false return means the system
                        // refused the bind, which gives code 39.
                        if (client.f.bindService(bindIntent, client.i, 1)) {
                            u.d("BillingClient", "Service was bonded successfully.");
                            return;
                        } else {
                            u.e("BillingClient", "Connection to Billing service is blocked.");
                            errorCode = 39;
                        }
                    }
                }
            } else {
                errorCode = 41;
            }
            // Shared failure exit for codes 1, 39, 40 and 41: the state goes back to disconnected
            // and stateListener receives the same result each time, with the specific code going
            // only to the logger.
            client.b = 0;
            u.d("BillingClient", "Billing service unavailable on device.");
            m2.g_2 logger = client.g;
            com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.c;
            logger.a(ea.c_2.l(errorCode, 6, result));
            stateListener.a(result);
        }
    }

    // Shows the used and total space of a removable SD card, if any
    public final boolean updateSdCardInfo() {

        // Stays empty when no removable volume is found, which sends the method to its false
        // return.
        String sdCardPath = "";
        // Lists the mount points under the platform's storage directory, or under /storage before
        // API 30. If listFiles returns null the loop throws; onCreate catches that and shows the
        // no-card state.
        File file = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.getStorageDirectory() : new File("/storage");
        if (file.exists()) {
            for (File storageDir : file.listFiles()) {
                if (storageDir.exists()) {
                    try {
                        // The check can throw for entries that are not storage volumes. The catch
                        // covers only that entry, so the scan goes on with the next one.
                        if (Environment.isExternalStorageRemovable(storageDir)) {
                            sdCardPath = storageDir.getAbsolutePath();
                            // The first removable volume in listing order is used, and any later
                            // ones are ignored.
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("TAG", e.toString());
                    }
                }
            }
        }
        if (!sdCardPath.isEmpty()) {
            File sdCard = new File(sdCardPath);
            if (sdCard.exists()) {
                StatFs statFs = new StatFs(sdCard.getPath());
                long blockSizeLong = statFs.getBlockSizeLong();
                long blockCountLong = statFs.getBlockCountLong();
                long availableBlocksLong = statFs.getAvailableBlocksLong();
                long total = blockCountLong * blockSizeLong;

                // Worked example: block size 4096, 1,000,000 blocks and 250,000 available give a
                // total of 4,096,000,000 bytes and 3,072,000,000 used.
                long used = total - (availableBlocksLong * blockSizeLong);
                ((TextView) findViewById(R.id.textView190)).setText(FileThumbs.formatSize(used) + " used");
                ((TextView) findViewById(R.id.textView191)).setText("/ " + FileThumbs.formatSize(total) + " total");


                // Integer percent of the card in use; the example above gives 3,072,000,000 × 100
                // / 4,096,000,000 = 75. A total of zero would throw ArithmeticException, which
                // onCreate's catch turns into the no-card state.
                long progress = ((used * 100)) / total;

                ((ArcProgress) findViewById(R.id.arc_progress2)).setProgress((int) progress);
            }

            // True whenever a removable path was found, even if it no longer exists. In that case
            // the card views keep their layout values while the tile still becomes clickable.
            return true;
        }

        return false;
    }

    // Adds the size of all document files to documentSize
    public final void sumDocumentSize(File file) {
        try {
            if (file.isDirectory()) {
                // Directories whose path ends in /Android are not descended into, so app-private
                // data under that folder is left out of the sum.
                if (!file.getPath().endsWith("/Android")) {
                    // An unreadable directory gives a null listFiles and throws inside its own
                    // call. The catch then skips just that directory, and the parent's loop
                    // carries on with its siblings.
                    for (File child : file.listFiles()) {
                        sumDocumentSize(child);
                    }
                }
            } else if (file.getPath().toLowerCase().contains(".doc") || file.getPath().toLowerCase().contains(".docx") || file.getPath().toLowerCase().contains(".txt") || file.getPath().toLowerCase().contains(".pdf") || file.getPath().toLowerCase().contains(".xlsx") || file.getPath().toLowerCase().contains(".xls")) {
                this.documentSize += file.length();
            }
        } catch (Exception e) {
        }
    }



    public final void getDownloads(File file) {


        try {
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    if (child.isDirectory()) {
                        getDownloads(child);
                    } else {
                        Date time = new Date(child.lastModified());
                        // The pattern uses hh, the 12-hour field, with no am/pm marker, so 09:30
                        // and 21:30 give the same text.
                        String modified = new SimpleDateFormat("MMM d yyyy hh:mm").format(time);
                        this.downloadFiles.add(new FileItem(1L, child.getName(), "", 1, FileThumbs.getThumbnail(this, child.getPath()), 0, 0, child.length(), child.getPath(), modified));
                        // Stops scanning this directory once the list holds more than four items,
                        // which happens right after a fifth item is added.
                        if (this.downloadFiles.size() > 4) {
                            return;
                        }
                    }
                }
                return;
            }
            // A path that is not a directory is added as one entry of its own.
            Date time2 = new Date(file.lastModified());
            String modified2 = new SimpleDateFormat("MMM d yyyy hh:mm").format(time2);
            this.downloadFiles.add(new FileItem(1L, file.getName(), "", 1, FileThumbs.getThumbnail(this, file.getPath()), 0, 0, file.length(), file.getPath(), modified2));
        } catch (Exception e) {

        }
    }




    public final void countTrashFiles(File file) {

        try {
            if (file.isDirectory()) {
                // Recurses into subfolders so that nested files are counted too; each regular file
                // adds one to the count and its length to the size.
                for (File child : file.listFiles()) {
                    if (child.isDirectory()) {
                        countTrashFiles(child);
                    } else {
                        this.trashCount++;
                        this.trashSize += child.length();
                    }
                }
                return;
            }
            // A trash folder not made yet holds no file.
            if (file.exists()) {
                this.trashCount++;
                this.trashSize += file.length();
            }
        } catch (Exception e) {

        }
    }

    public final void acknowledgePurchase(Purchase purchase) {
        // A missing acknowledged key defaults to true, so only purchases explicitly marked
        // unacknowledged reach the acknowledge request.
        if (!purchase.c.optBoolean("acknowledged", true)) {
            com.android.billingclient.api.a_2 client = this.billingClient;
            JSONObject purchaseJson = purchase.c;
            // Reads the token from the token field and falls back to purchaseToken when that field
            // is absent.
            String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            m2.a_2 params = new m2.a_2();
            params.a = token;
            PurchaseAcknowledgeListener listener = new PurchaseAcknowledgeListener(this);
            // Each early exit hands PurchaseAcknowledgeListener an error result: code 2 when not
            // connected, 26 for an empty token, 27 when flag m is off, and 25 when S cannot submit
            // the task. The number 3 passed next to them is the same in every branch here.
            if (!client.N()) {
                m2.g_2 logger = client.g;
                com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.j;
                logger.a(ea.c_2.l(2, 3, result));
                listener.a(result);
            } else if (TextUtils.isEmpty(params.a)) {
                u.e("BillingClient", "Please provide a valid purchase token.");
                m2.g_2 logger = client.g;
                com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.g;
                logger.a(ea.c_2.l(26, 3, result));
                listener.a(result);
            } else if (!client.m) {
                m2.g_2 logger = client.g;
                com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.b;
                logger.a(ea.c_2.l(27, 3, result));
                listener.a(result);
            } else if (client.S(new n_2(client, params, listener), 30000L, new m2.o_2(client, 0, listener), client.O()) == null) {
                com.android.billingclient.api.c_2 result = client.Q();
                client.g.a(ea.c_2.l(25, 3, result));
                listener.a(result);
            }
        }
    }

    // Builds the purchase parameters for the product and starts the billing flow
    public final void launchPurchaseFlow(com.android.billingclient.api.d_2 productDetails) {
        // The offer token comes from the details' a() entry. When a() is null the second check
        // throws, so details without that entry stop the flow before any call to the billing
        // client.
        com.android.billingclient.api.b_2.a_2.a_3 paramsBuilder = new com.android.billingclient.api.b_2.a_2.a_3();
        paramsBuilder.a = productDetails;
        if (productDetails.a() != null) {
            paramsBuilder.b = productDetails.a().a;
        }
        if (paramsBuilder.a == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        if (paramsBuilder.b == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
        }
        com.android.billingclient.api.b_2.a_2 productParams = new com.android.billingclient.api.b_2.a_2(paramsBuilder);
        int listConstant = o_2.c;
        // Wraps the single product in a list, so the type and package checks below run over one
        // element and pass.
        s singleList = new s<>(productParams);
        ArrayList paramsList = new ArrayList<>(singleList);
        boolean hasProducts = !paramsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        com.android.billingclient.api.b_2.a_2 first = (com.android.billingclient.api.b_2.a_2) paramsList.get(0);
        for (int i = 0; i < paramsList.size(); i++) {
            com.android.billingclient.api.b_2.a_2 current = (com.android.billingclient.api.b_2.a_2) paramsList.get(i);
            if (current == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0) {
                com.android.billingclient.api.d_2 currentDetails = current.a;
                // Entries after the first must share the first product's type unless they are
                // play_pass_subs. With one entry the loop checks only for null.
                if (!currentDetails.d.equals(first.a.d) && !currentDetails.d.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
        }
        String packageName = first.a.b.optString("packageName");
        for (com.android.billingclient.api.b_2.a_2 current : (ArrayList<com.android.billingclient.api.b_2.a_2>) paramsList) {
            // Requires one packageName across the products unless play_pass_subs is involved. A
            // missing packageName reads as an empty string and still compares equal to itself.
            if (!first.a.d.equals("play_pass_subs") && !current.a.d.equals("play_pass_subs")
                    && !packageName.equals(current.a.b.optString("packageName"))) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        com.android.billingclient.api.b_2 flowParams = new com.android.billingclient.api.b_2();
        // True when the first product carries a non-empty packageName. That alone makes
        // hasExtraParams 1 further down, so client.l must then be set or the flow stops with code
        // 18.
        flowParams.a = hasProducts && !((com.android.billingclient.api.b_2.a_2) paramsList.get(0)).a.b.optString("packageName").isEmpty();
        flowParams.b = null;
        flowParams.c = null;
        // Every input here is null, so hasOldSku is 0, hasExternalTransactionId is false, and the
        // either-or check does not throw.
        int hasOldSku = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldSku != 0 && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // Empty subscription-update data: no old token, no external transaction id and both modes
        // 0, so no prorationMode key is added later.
        com.android.billingclient.api.b_2.b_3 updateParams = new com.android.billingclient.api.b_2.b_3();
        updateParams.a = null;
        updateParams.c = 0;
        updateParams.d = 0;
        updateParams.b = null;
        flowParams.d = updateParams;
        flowParams.f = new ArrayList<>();
        flowParams.g = false;
        flowParams.e = d4.n(paramsList);
        com.android.billingclient.api.a_2 client = this.billingClient;
        Activity activity = this.mainActivity;
        // Not connected: the error is logged under code 2 and passed to client.P, and the method
        // returns without starting anything.
        if (!client.N()) {
            m2.g_2 logger = client.g;
            com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.j;
            logger.a(ea.c_2.l(2, 2, result));
            client.P(result);
            return;
        }
        // flowParams.f was set to an empty list, so skuDetails ends up null and firstProduct is
        // the one product built above.
        ArrayList skuList = new ArrayList<>();
        skuList.addAll(flowParams.f);
        d4 productParamsList = flowParams.e;
        Iterator skuIterator = skuList.iterator();
        SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
        Iterator productIterator = productParamsList.iterator();
        com.android.billingclient.api.b_2.a_2 firstProduct = (com.android.billingclient.api.b_2.a_2) (productIterator.hasNext()
                ? productIterator.next() : null);
        if (skuDetails != null) {
            throw null;
        }
        com.android.billingclient.api.d_2 firstDetails = firstProduct.a;
        String productId = firstDetails.c;
        String productType = firstDetails.d;
        // Subscription products need client.j; the remove-ads product is inapp, so this branch
        // passes it.
        if (productType.equals("subs") && !client.j) {
            u.e("BillingClient", "Current client doesn't support subscriptions.");
            m2.g_2 logger = client.g;
            com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.l;
            logger.a(ea.c_2.l(9, 2, result));
            client.P(result);
            return;
        }
        com.android.billingclient.api.b_2.b_3 update = flowParams.d;
        int hasExtraParams;
        // Trace for the remove-ads product: b, c and the update fields are empty and g is false,
        // so the result depends on flowParams.a alone, which is true when packageName is set.
        if (flowParams.b == null && flowParams.c == null && update.b == null && update.c == 0 && update.d == 0 && !flowParams.a && !flowParams.g) {
            hasExtraParams = 0;
        } else {
            hasExtraParams = 1;
        }
        if (hasExtraParams != 0 && !client.l) {
            u.e("BillingClient", "Current client doesn't support extra params for buy intent.");
            m2.g_2 logger = client.g;
            com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.f;
            logger.a(ea.c_2.l(18, 2, result));
            client.P(result);
        } else if (skuList.size() > 1 && !client.p) {
            u.e("BillingClient", "Current client doesn't support multi-item purchases.");
            m2.g_2 logger = client.g;
            com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.m;
            logger.a(ea.c_2.l(19, 2, result));
            client.P(result);
        } else if (!productParamsList.isEmpty() && !client.q) {
            u.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
            m2.g_2 logger = client.g;
            com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.o;
            logger.a(ea.c_2.l(20, 2, result));
            client.P(result);
        } else {
            boolean extraParamsSupported = client.l;
            Handler clientHandler = client.d;
            Future future;
            // With extra-params support the request carries a Bundle of options; without it the
            // older q_2 task sends just the product id and type.
            if (extraParamsSupported) {
                boolean pendingPurchasesEnabled = client.m;
                boolean alternativeBillingEnabled = client.t;
                Bundle extras = new Bundle();
                extras.putString("playBillingLibraryVersion", client.c);
                com.android.billingclient.api.b_2.b_3 subscriptionUpdate = flowParams.d;
                int replaceMode = subscriptionUpdate.d;
                // A non-zero replacement mode d wins over proration mode c for the prorationMode
                // key; with both at 0 the key is left out.
                if (replaceMode != 0) {
                    extras.putInt("prorationMode", replaceMode);
                } else {
                    int prorationMode = subscriptionUpdate.c;
                    if (prorationMode != 0) {
                        extras.putInt("prorationMode", prorationMode);
                    }
                }
                if (!TextUtils.isEmpty(flowParams.b)) {
                    extras.putString("accountId", flowParams.b);
                }
                if (!TextUtils.isEmpty(flowParams.c)) {
                    extras.putString("obfuscatedProfileId", flowParams.c);
                }
                if (flowParams.g) {
                    extras.putBoolean("isOfferPersonalizedByDeveloper", true);
                }
                if (!TextUtils.isEmpty(null)) {
                    extras.putStringArrayList("skusToReplace",
                            new ArrayList<>(Arrays.asList(new String[]{null})));
                }
                if (!TextUtils.isEmpty(flowParams.d.a)) {
                    extras.putString("oldSkuPurchaseToken", flowParams.d.a);
                }
                if (!TextUtils.isEmpty(null)) {
                    extras.putString("oldSkuPurchaseId", null);
                }
                if (!TextUtils.isEmpty(flowParams.d.b)) {
                    extras.putString("originalExternalTransactionId", flowParams.d.b);
                }
                if (!TextUtils.isEmpty(null)) {
                    extras.putString("paymentsPurchaseParams", null);
                }
                if (pendingPurchasesEnabled) {
                    extras.putBoolean("enablePendingPurchases", true);
                }
                if (alternativeBillingEnabled) {
                    extras.putBoolean("enableAlternativeBilling", true);
                }
                // This branch handles SkuDetails-based purchases. skuList is empty here, so the
                // else branch builds the request from ProductDetails.
                if (!skuList.isEmpty()) {
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    Iterator skuDetailsIterator = skuList.iterator();
                    if (skuDetailsIterator.hasNext()) {
                        skuDetailsIterator.next();
                        throw null;
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (skuList.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                        if (1 < skuList.size()) {
                            skuList.get(1);
                            throw null;
                        }
                        extras.putStringArrayList("additionalSkus", additionalSkus);
                        extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                } else {
                    ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                    ArrayList<String> detailsTokens = new ArrayList<>();
                    ArrayList<String> offerTokens = new ArrayList<>();
                    ArrayList<String> serializedDocIds = new ArrayList<>();
                    // For each product: its details token if non-empty, its offer token in every
                    // case, and its serialized doc id if present. Products after the first also
                    // fill the additional SKU and type lists.
                    for (int i = 0; i < productParamsList.size(); i++) {
                        com.android.billingclient.api.b_2.a_2 item = (com.android.billingclient.api.b_2.a_2) productParamsList.get(i);
                        com.android.billingclient.api.d_2 itemDetails = item.a;
                        if (!itemDetails.f.isEmpty()) {
                            detailsTokens.add(itemDetails.f);
                        }
                        offerTokens.add(item.b);
                        String serializedDocId = itemDetails.g;
                        if (!TextUtils.isEmpty(serializedDocId)) {
                            serializedDocIds.add(serializedDocId);
                        }
                        if (i > 0) {
                            additionalSkus.add(((com.android.billingclient.api.b_2.a_2) productParamsList.get(i)).a.c);
                            additionalSkuTypes.add(((com.android.billingclient.api.b_2.a_2) productParamsList.get(i)).a.d);
                        }
                    }
                    // Trace for one product: the offer-token list holds one entry, the additional
                    // lists stay empty and are left out of the Bundle, and the optional lists are
                    // added only if they got entries.
                    extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                    if (!detailsTokens.isEmpty()) {
                        extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                    }
                    if (!serializedDocIds.isEmpty()) {
                        extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                    }
                    if (!additionalSkus.isEmpty()) {
                        extras.putStringArrayList("additionalSkus", additionalSkus);
                        extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                }
                // Offer tokens need client.n; without it the flow stops with code 21 before
                // anything is submitted.
                if (extras.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.n) {
                    m2.g_2 logger = client.g;
                    com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.n;
                    logger.a(ea.c_2.l(21, 2, result));
                    client.P(result);
                    return;
                }
                if (skuDetails != null) {
                    throw null;
                }
                com.android.billingclient.api.d_2 firstItemDetails = firstProduct.a;
                int hasSkuPackageName;
                // Records skuPackageName when the product has one; hasSkuPackageName then feeds
                // the API version choice below.
                if (!TextUtils.isEmpty(firstItemDetails.b.optString("packageName"))) {
                    extras.putString("skuPackageName", firstItemDetails.b.optString("packageName"));
                    hasSkuPackageName = 1;
                } else {
                    hasSkuPackageName = 0;
                }
                if (!TextUtils.isEmpty(null)) {
                    extras.putString("accountName", null);
                }
                Intent activityIntent = activity.getIntent();
                if (activityIntent == null) {
                    u.e("BillingClient", "Activity's intent is null.");
                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                    String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                    extras.putString("proxyPackage", proxyPackage);
                    try {
                        extras.putString("proxyPackageVersion",
                                client.f.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        extras.putString("proxyPackageVersion", "package not found");
                    }
                }
                // Picks the request version: 17 with ProductDetails support and products present,
                // 15 with flag o and a package name, 9 with pending purchases, otherwise 6. The q
                // check earlier means a flow reaching this line with products gets 17.
                int apiVersion = client.q && !productParamsList.isEmpty() ? 17 : client.o && hasSkuPackageName != 0 ? 15 : client.m ? 9 : 6;
                future = client.S(new m2.p_2(client, apiVersion, productId, productType, flowParams, extras), 5000L, null, clientHandler);
            } else {
                future = client.S(new q_2(client, productId, productType), 5000L, null, clientHandler);
            }
            try {
                // Blocks the calling thread for up to 5000 ms while waiting for the buy-intent
                // Bundle.
                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int responseCode = u.a(response, "BillingClient");
                String debugMessage = u.c(response, "BillingClient");
                // A non-zero response code is copied with its debug message into a new result,
                // logged under code 3 and passed to client.P; no purchase screen opens.
                if (responseCode != 0) {
                    u.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                    com.android.billingclient.api.c_2 result = new com.android.billingclient.api.c_2();
                    result.a = responseCode;
                    result.b = debugMessage;
                    client.g.a(ea.c_2.l(3, 2, result));
                    client.P(result);
                    return;
                }
                // On success the BUY_INTENT PendingIntent from the response is handed to
                // ProxyBillingActivity, which the library uses to show the purchase screen.
                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                activity.startActivity(intent);
            } catch (TimeoutException | CancellationException e) {
                u.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                m2.g_2 logger = client.g;
                com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.k;
                logger.a(ea.c_2.l(4, 2, result));
                client.P(result);
                return;
            } catch (Exception e) {
                u.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                m2.g_2 logger = client.g;
                com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.j;
                logger.a(ea.c_2.l(5, 2, result));
                client.P(result);
                return;
            }
            com.android.billingclient.api.c_2 launchResult = com.android.billingclient.api.f_2.a;
        }
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2296 is the code used by requestOnlyPermissionSD. The API check matters because
        // isExternalStorageManager exists only from API 30.
        if (requestCode == 2296 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                // On return from settings with access granted, the destination stored before the
                // detour is opened, with an ad first if one is loaded.
                if (this.nextIntent != null) {
                    try {
                        cancelRefresh();
                        showAdThenNavigate();
                    } catch (Exception e) {
                    }
                }
            } else {
                Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // Runs before anything below reads AdManager, such as getConnectionType in the network
        // handlers and the scanResults field.
        AdManager.init(this);
        setContentView(R.layout.main_new_update);
        findViewById(R.id.imageView7).setOnClickListener(new ImagesClickListener(this));
        findViewById(R.id.imageView8).setOnClickListener(new VideosClickListener(this));
        findViewById(R.id.imageView9).setOnClickListener(new AudioClickListener(this));
        findViewById(R.id.imageView10).setOnClickListener(new DocumentsClickListener(this));
        findViewById(R.id.imageView11).setOnClickListener(new OtherFilesClickListener(this));
        findViewById(R.id.imageView13).setOnClickListener(new LearningClickListener(this));
        findViewById(R.id.re_internalstorage).setOnClickListener(new InternalStorageClickListener(this));
        this.recentFiles = new ArrayList<>();
        // load images to recent files
        long imagesSize = 0L;
        try {
            // Newest images first, so the first six rows become the recent-files list. The size is
            // still summed over every row. A null cursor throws into the catch and leaves the
            // total as far as it got.
            Cursor imagesCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, "date_added desc");
            while (imagesCursor.moveToNext()) {
                File file = new File(imagesCursor.getString(imagesCursor.getColumnIndexOrThrow("_data")));
                imagesSize += file.length();
                if (this.recentFiles.size() < 6) {
                    this.recentFiles.add(new FileItem(1L, file.getName(), "", 1, FileThumbs.getThumbnail(this, file.getPath()), 0, 0, 0L, file.getPath(), ""));
                }

            }
            imagesCursor.close();
        } catch (Exception e) {
        }
        ((TextView) findViewById(R.id.textView15)).setText(FileThumbs.formatSize(imagesSize));
        long audioSize = 0L;
        try {
            // Sums the length of every audio file the media store lists. Any failure leaves the
            // partial total, which starts at zero.
            Cursor audioCursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null);
            while (audioCursor.moveToNext()) {
                audioSize += new File(audioCursor.getString(audioCursor.getColumnIndexOrThrow("_data"))).length();
            }
            audioCursor.close();
        } catch (Exception e) {
        }
        ((TextView) findViewById(R.id.textView18)).setText(FileThumbs.formatSize(audioSize));
        ((TextView) findViewById(R.id.textView16)).setText("");
        this.documentSize = 0L;
        sumDocumentSize(Environment.getExternalStorageDirectory());
        ((TextView) findViewById(R.id.textView21)).setText(FileThumbs.formatSize(this.documentSize));
        countTrashFiles(new File(Environment.getExternalStorageDirectory(), "TrashFile"));
        // Trash as an integer percent of the whole external storage. Example: 1,073,741,824 bytes
        // of trash on 68,719,476,736 bytes gives 107,374,182,400 / 68,719,476,736 = 1.
        long storageTotalBytes = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath()).getTotalBytes();
        ((ArcProgress) findViewById(R.id.arc_progress3)).setProgress((int) ((this.trashSize * 100) / storageTotalBytes));
        TextView trashSizeText = (TextView) findViewById(R.id.textView170);
        trashSizeText.setText(FileThumbs.formatSize(this.trashSize));
        TextView trashCountText = (TextView) findViewById(R.id.textView182);
        trashCountText.setText(this.trashCount + " file");
        findViewById(R.id.re_deletefile).setOnClickListener(new TrashClickListener(this));
        this.installedApps = new ArrayList<>();
        try {
            PackageManager packageManager = getPackageManager();
            List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(0);
            if (installedApplications != null && installedApplications.size() > 0) {
                for (ApplicationInfo applicationInfo : installedApplications) {
                    // Keeps apps that have a launcher entry and at least one flag bit set; an app
                    // with no launch intent is not listed.
                    if (packageManager.getLaunchIntentForPackage(applicationInfo.packageName) != null && applicationInfo.flags != 0) {
                        try {
                            if (this.installedApps.size() >= 6) {
                                break;
                            }
                            // Any icon, adaptive or vector included, is drawn into a bitmap of its
                            // own size.
                            Drawable icon = applicationInfo.loadIcon(packageManager);
                            // Drawables with no intrinsic size report -1, and createBitmap rejects
                            // zero or negative sizes, so each side is raised to at least one
                            // pixel.
                            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                            icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            icon.draw(new Canvas(bitmap));
                            String label = applicationInfo.loadLabel(packageManager).toString();
                            this.installedApps.add(new FileItem(1L, label, "", 1, bitmap, 0, 0, 0L, "", ""));
                        } catch (Exception e) {

                        }
                    }
                }
            }
        } catch (Exception e3) {


        }
        RecyclerView appsList = (RecyclerView) findViewById(R.id.recyclerview_appscan);
        TextView appsEmptyText = (TextView) findViewById(R.id.textView195);
        findViewById(R.id.imageView78).setOnClickListener(new AppsClickListener(this));
        if (this.installedApps.size() > 0) {
            // The empty-state text appears only when there is nothing to list.
            appsEmptyText.setVisibility(View.GONE);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so apps scroll sideways; the
            // recents and downloads lists use the same setting.
            appsList.setLayoutManager(new LinearLayoutManager(this, 0, false));
            FileItemAdapter appsAdapter = new FileItemAdapter(this, this.installedApps);
            appsList.setAdapter(appsAdapter);
            appsAdapter.itemClickListener = new AppItemClickListener();
        } else {
            appsEmptyText.setVisibility(View.VISIBLE);
        }
        RecyclerView recentsList = (RecyclerView) findViewById(R.id.recyclerview_recents);
        TextView recentsEmptyText = (TextView) findViewById(R.id.textView184);
        findViewById(R.id.imageView2).setOnClickListener(new RecentFilesClickListener(this));
        if (this.recentFiles.size() > 0) {
            recentsEmptyText.setVisibility(View.GONE);
            recentsList.setLayoutManager(new LinearLayoutManager(this, 0, false));
            FileItemAdapter recentAdapter = new FileItemAdapter(this, this.recentFiles);
            recentsList.setAdapter(recentAdapter);
            recentAdapter.itemClickListener = new RecentItemClickListener();
        } else {
            recentsEmptyText.setVisibility(View.VISIBLE);
        }
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long totalBytes = statFs.getTotalBytes();
        // Internal storage in use is total minus free. Example: 64 GB total with 16 GB free gives
        // 48 GB used and an arc of 4800 / 64 = 75.
        long usedBytes = totalBytes - statFs.getFreeBytes();
        ((ArcProgress) findViewById(R.id.arc_progress)).setProgress((int) ((usedBytes * 100) / totalBytes));
        ((TextView) findViewById(R.id.textView178)).setText(FileThumbs.formatSize(usedBytes) + " used");
        ((TextView) findViewById(R.id.textView164)).setText("/ " + FileThumbs.formatSize(totalBytes));
        boolean hasSdCard = false;
        // Any exception while reading the card, including a zero total, leaves hasSdCard false, so
        // the tile is disabled and labelled No SD card.
        try {
            hasSdCard = updateSdCardInfo();
        } catch (Exception e4) {

        }
        if (hasSdCard) {
            findViewById(R.id.re_sdcard).setOnClickListener(new SdCardClickListener(this));
        } else {
            findViewById(R.id.re_sdcard).setEnabled(false);
            ((TextView) findViewById(R.id.textView7)).setText("No SD card");
        }
        findViewById(R.id.re_screen).setOnClickListener(new ScreenClickListener(this));
        findViewById(R.id.re_flash).setOnClickListener(new FlashClickListener(this));
        findViewById(R.id.re_touch).setOnClickListener(new TouchClickListener(this));
        findViewById(R.id.re_volume).setOnClickListener(new VolumeClickListener(this));
        findViewById(R.id.re_vib).setOnClickListener(new VibrateClickListener(this));
        findViewById(R.id.imageView106).setOnClickListener(new CheckUpdateClickListener(this));
        RecyclerView downloadsList = (RecyclerView) findViewById(R.id.recyclerview1);
        TextView downloadsEmptyText = (TextView) findViewById(R.id.textView52);
        this.downloadFiles = new ArrayList<>();
        getDownloads(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        if (this.downloadFiles.size() > 0) {
            downloadsEmptyText.setVisibility(View.GONE);
            if (this.downloadFiles.size() > 0) {
                Collections.sort(this.downloadFiles, new DownloadComparator());
            }
            downloadsList.setLayoutManager(new LinearLayoutManager(this, 0, false));
            FileItemAdapter downloadsAdapter = new FileItemAdapter(this, this.downloadFiles);
            downloadsList.setAdapter(downloadsAdapter);
            downloadsAdapter.itemClickListener = new DownloadItemClickListener(this);
        } else {
            downloadsEmptyText.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.textView180).setOnClickListener(new DownloadsClickListener(this));
        // Created here because the isRemoveAd check near the end of onCreate reads it.
        this.prefs = new AppPrefs(this);
        // These lookups come before the first tick near the end of onCreate, which writes to all
        // three views and to speedBar.
        this.networkNameText = (TextView) findViewById(R.id.textView12);
        this.networkIcon = (ImageView) findViewById(R.id.imageView6);
        this.statusText = (TextView) findViewById(R.id.textView6);
        this.networkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (MainActivity.this.isNetworkConnected()) {
                        // A connection type of 1 opens n_BoostWifi, any other value opens
                        // ChartMobileSignal. The refresh is stopped first because this screen is
                        // being left.
                        if (AdManager.getConnectionType(MainActivity.this.getApplicationContext()) == 1) {
                            MainActivity.this.cancelRefresh();
                            MainActivity.this.nextIntent = new Intent(MainActivity.this.getApplicationContext(), n_BoostWifi.class);
                            MainActivity.this.startActivity(MainActivity.this.nextIntent);
                        } else {
                            MainActivity.this.cancelRefresh();
                            MainActivity.this.nextIntent = new Intent(MainActivity.this.getApplicationContext(), ChartMobileSignal.class);
                            MainActivity.this.startActivity(MainActivity.this.nextIntent);
                        }
                    } else {
                        Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.m_no_connection), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.m_no_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.speedBar = (ColorArcProgressBar) findViewById(R.id.bar1);
        this.speedBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset is visual only; the next tick writes a fresh value within
                // refreshDelayMs.
                MainActivity.this.speedBar.setCurrentValues(0.0f);
            }
        });
        findViewById(R.id.textView84).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.cancelRefresh();
                MainActivity.this.nextIntent = new Intent(MainActivity.this, BoostApp.class);
                // BoostApp needs no permission, so it goes straight to showAdThenNavigate.
                MainActivity.this.showAdThenNavigate();
            }
        });
        findViewById(R.id.textView86).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.cancelRefresh();
                MainActivity.this.nextIntent = new Intent(MainActivity.this, Setting_Noti.class);
                MainActivity.this.startActivity(MainActivity.this.nextIntent);
            }
        });
        findViewById(R.id.textView85).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.cancelRefresh();
                MainActivity.this.nextIntent = new Intent(MainActivity.this, History_connection.class);
                MainActivity.this.startActivity(MainActivity.this.nextIntent);
            }
        });
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the icon turns about its own centre from
        // 360 to 0 degrees, counter-clockwise, once per second; a repeat count of -1 repeats
        // forever.
        Animation rotateAnimation = new RotateAnimation(360.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(1000L);
        ImageView appInfoIcon = (ImageView) findViewById(R.id.imageView70);
        appInfoIcon.startAnimation(rotateAnimation);
        appInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.cancelRefresh();
                MainActivity.this.nextIntent = new Intent(MainActivity.this, Detail_app.class);
                MainActivity.this.startActivity(MainActivity.this.nextIntent);
            }
        });
        ImageView imageView86 = (ImageView) findViewById(R.id.imageView86);
        Animation rotateAnimation2 = new RotateAnimation(360.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation2.setInterpolator(new LinearInterpolator());
        rotateAnimation2.setRepeatCount(-1);
        rotateAnimation2.setDuration(1000L);
        imageView86.startAnimation(rotateAnimation2);
        findViewById(R.id.textView34).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.this.isNetworkConnected()) {
                    MainActivity.this.nextIntent = new Intent(MainActivity.this, SpeedTest.class);
                    // Navigation is deferred: SpeedTest opens from onRequestPermissionsResult once
                    // the first location permission is granted.
                    ActivityCompat.requestPermissions(MainActivity.this, MainActivity.this.locationPermissions, 200);
                    return;
                }
                Toast.makeText(MainActivity.this.getApplicationContext(), "No Connection", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.textView33).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.this.isNetworkConnected()) {
                    // Network type 1 is ConnectivityManager.TYPE_WIFI, so Analysis is offered only
                    // while Wi-Fi itself is connected; mobile data alone shows the no-signal
                    // toast.
                    if (((ConnectivityManager) MainActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(1).isConnected()) {
                        MainActivity.this.nextIntent = new Intent(MainActivity.this, Analysis.class);
                        ActivityCompat.requestPermissions(MainActivity.this, MainActivity.this.locationPermissions, 200);
                        return;
                    }
                    Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.m_no_signal), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.m_no_signal), Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.imageView4212).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens after the location request like the other Wi-Fi tools, but without any
                // connection check first.
                MainActivity.this.nextIntent = new Intent(MainActivity.this, WifiAutomatic.class);
                ActivityCompat.requestPermissions(MainActivity.this, MainActivity.this.locationPermissions, 200);
            }
        });
        ImageView hiddenSpinner = (ImageView) findViewById(R.id.imageView16);
        Animation rotateAnimation3 = new RotateAnimation(360.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation3.setInterpolator(new LinearInterpolator());
        rotateAnimation3.setRepeatCount(-1);
        rotateAnimation3.setDuration(500L);
        hiddenSpinner.setVisibility(View.GONE);
        findViewById(R.id.textView53).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.this.isNetworkConnected()) {
                    if (((ConnectivityManager) MainActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(1).isConnected()) {
                        // Same Wi-Fi-only gate as Analysis, then the location request decides
                        // whether Boost_Wifi_v1 opens.
                        MainActivity.this.nextIntent = new Intent(MainActivity.this, Boost_Wifi_v1.class);
                        ActivityCompat.requestPermissions(MainActivity.this, MainActivity.this.locationPermissions, 200);
                        return;
                    }
                    Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.m_no_signal), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.m_no_signal), Toast.LENGTH_SHORT).show();
            }
        });
        Animation rotateAnimation4 = new RotateAnimation(360.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation4.setInterpolator(new LinearInterpolator());
        rotateAnimation4.setRepeatCount(-1);
        rotateAnimation4.setDuration(1000L);
        ((ImageView) findViewById(R.id.imageView69)).startAnimation(rotateAnimation4);
        findViewById(R.id.imageView56).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.cancelRefresh();
                MainActivity.this.nextIntent = new Intent(MainActivity.this, Hotspot.class);
                MainActivity.this.startActivity(MainActivity.this.nextIntent);
            }
        });
        findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (MainActivity.this.isNetworkConnected()) {
                        // Same connection-type split as the network icon, but to the detail
                        // screens; failures here are swallowed without a toast.
                        if (AdManager.getConnectionType(MainActivity.this.getApplicationContext()) == 1) {
                            MainActivity.this.cancelRefresh();
                            MainActivity.this.nextIntent = new Intent(MainActivity.this.getApplicationContext(), DetailWifi.class);
                            MainActivity.this.startActivity(MainActivity.this.nextIntent);
                        } else {
                            MainActivity.this.cancelRefresh();
                            MainActivity.this.nextIntent = new Intent(MainActivity.this.getApplicationContext(), DetaiMobile.class);
                            MainActivity.this.startActivity(MainActivity.this.nextIntent);
                        }
                    } else {
                        Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.m_no_connection), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }
        });
        Animation rotateAnimation5 = new RotateAnimation(360.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation5.setInterpolator(new LinearInterpolator());
        rotateAnimation5.setRepeatCount(-1);
        rotateAnimation5.setDuration(800L);
        ((ImageView) findViewById(R.id.imageView21)).startAnimation(rotateAnimation5);
        Animation rotateAnimation6 = new RotateAnimation(360.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation6.setInterpolator(new LinearInterpolator());
        rotateAnimation6.setRepeatCount(-1);
        rotateAnimation6.setDuration(1000L);
        ((ImageView) findViewById(R.id.imageView)).startAnimation(rotateAnimation6);
        ImageView imageView87 = (ImageView) findViewById(R.id.imageView87);
        Animation rotateAnimation7 = new RotateAnimation(360.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation7.setInterpolator(new LinearInterpolator());
        rotateAnimation7.setRepeatCount(-1);
        rotateAnimation7.setDuration(1000L);
        imageView87.startAnimation(rotateAnimation7);
        findViewById(R.id.textView669).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.nextIntent = new Intent(MainActivity.this, InternetCheck.class);
                ActivityCompat.requestPermissions(MainActivity.this, MainActivity.this.locationPermissions, 200);
            }
        });
        // Must come before the run call below and before any cancelRefresh, which both use the
        // handler.
        this.handler = new Handler();
        // Paints the gauge at once and schedules the next tick. onResume follows right after,
        // cancels this pending tick and starts its own chain.
        this.refreshRunnable.run();
        TextView hotspotStateText = (TextView) findViewById(R.id.textView114);
        List<ScanResult> scanResults = AdManager.scanResults;
        // A stored value of 0, which is also the default when the key is missing, shows OFF; any
        // other value shows ON.
        if (getSharedPreferences("ConnectInfo_clone", 0).getInt("std_a", 0) == 0) {
            hotspotStateText.setText("OFF");
        } else {
            hotspotStateText.setText("ON");
        }

        findViewById(R.id.textView153).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.this.isNetworkConnected()) {
                    // Setting_DNS opens only on a connected Wi-Fi network and needs no permission
                    // request.
                    if (((ConnectivityManager) MainActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(1).isConnected()) {
                        MainActivity.this.cancelRefresh();
                        MainActivity.this.nextIntent = new Intent(MainActivity.this, Setting_DNS.class);
                        MainActivity.this.startActivity(MainActivity.this.nextIntent);
                        return;
                    }
                    Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.m_no_signal), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.m_no_signal), Toast.LENGTH_SHORT).show();
            }
        });
        TextView blinkingText = (TextView) findViewById(R.id.textView084);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setDuration(1000L);
        blinkingText.setAnimation(alphaAnimation);
        findViewById(R.id.imageView052).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.cancelRefresh();
                MainActivity.this.nextIntent = new Intent(MainActivity.this, Setting_ThemeColor.class);
                MainActivity.this.startActivity(MainActivity.this.nextIntent);
            }
        });
        findViewById(R.id.imageView104).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.nextIntent = new Intent(MainActivity.this.getApplicationContext(), N_LargeFile.class);
                // Large files, junk cleaning and duplicate search all need storage access, so they
                // go through requestOnlyPermissionSD rather than straight to startActivity.
                MainActivity.requestOnlyPermissionSD(MainActivity.this);
            }
        });
        ((ImageView) findViewById(R.id.imageView41)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.nextIntent = new Intent(MainActivity.this.getApplicationContext(), A_Cleanjunkfile.class);
                MainActivity.requestOnlyPermissionSD(MainActivity.this);
            }
        });
        findViewById(R.id.imageView99).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.nextIntent = new Intent(MainActivity.this.getApplicationContext(), A_DuplicateFile.class);
                MainActivity.requestOnlyPermissionSD(MainActivity.this);
            }
        });
        findViewById(R.id.imageView107).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Memory, battery, health and charging screens open directly, with no permission
                // request and no ad.
                MainActivity.this.nextIntent = new Intent(MainActivity.this.getApplicationContext(), Memory_Ram.class);
                MainActivity.this.startActivity(MainActivity.this.nextIntent);
            }
        });
        findViewById(R.id.imageView34).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.nextIntent = new Intent(MainActivity.this.getApplicationContext(), Battery_Info.class);
                MainActivity.this.startActivity(MainActivity.this.nextIntent);
            }
        });
        findViewById(R.id.imageView35).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.nextIntent = new Intent(MainActivity.this.getApplicationContext(), Health_Info.class);
                MainActivity.this.startActivity(MainActivity.this.nextIntent);
            }
        });
        findViewById(R.id.imageView36).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.nextIntent = new Intent(MainActivity.this.getApplicationContext(), ChargingStatus.class);
                MainActivity.this.startActivity(MainActivity.this.nextIntent);
            }
        });
        findViewById(R.id.imageView37).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                    // The battery usage screen may be missing on some devices, so it is started
                    // only if the system resolves an activity for it.
                    if (MainActivity.this.getPackageManager().resolveActivity(intent, 0) != null) {
                        MainActivity.this.startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });

        ivAd = findViewById(R.id.imageView53);
        mainActivity = this;
        cachedItems = new ArrayList<>();
        PurchaseUpdateListener listener = new PurchaseUpdateListener(this);
        // The client is created before the query below, which connects it; onResume then uses the
        // same client for owned purchases.
        billingClient = new com.android.billingclient.api.a_2(this, listener);
        queryRemoveAdsProduct();
        // With ads enabled, the remove-ads button blinks and both ad types load. Otherwise the
        // button and the native ad template are hidden and no ad request is made.
        if (!prefs.preferences.getBoolean("isRemoveAd", false)) {
            ivAd.setVisibility(View.VISIBLE);
            Animation anim = new AlphaAnimation(0.2f, 1.0f);
            anim.setDuration(500);
            anim.setRepeatCount(AlphaAnimation.INFINITE);
            anim.setFillAfter(true);
            ivAd.startAnimation(anim);
            loadInterstitialAd();
            loadNativeAd();
        } else {
            ivAd.setVisibility(View.GONE);
            TemplateView template = (TemplateView)findViewById(R.id.my_template);
            template.setVisibility(View.GONE);

        }
        // The listener is set in both branches; when the button is hidden it receives no clicks.
        ivAd.setOnClickListener(new RemoveAdsClickListener(this));

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // An empty grantResults array, as when the request is interrupted, counts as denied.
            // Index 0 is the first permission of the array that was requested.
            this.permissionGranted = grantResults.length > 0 && grantResults[0] == 0;
        }
        // On a denial only a toast appears and nextIntent stays set, so a later grant from another
        // tile can still open the latest destination.
        if (!this.permissionGranted) {
            Toast.makeText(this, "Allow permission access!", Toast.LENGTH_SHORT).show();
        } else if (this.nextIntent != null) {
            try {
                cancelRefresh();
                showAdThenNavigate();
            } catch (Exception e) {
            }
        }
    }

    // Queries the owned in-app purchases
    @Override
    public final void onResume() {
        // Runs on every resume, including the first one right after onCreate, restarts the gauge
        // refresh that onPause or a navigation cancelled, and queries owned "inapp" purchases.
        super.onResume();
        // Clears any tick already pending, such as the one onCreate scheduled, before starting a
        // fresh chain, so only one chain runs.
        cancelRefresh();
        this.refreshRunnable.run();
        com.android.billingclient.api.a_2 client = this.billingClient;
        OwnedPurchasesListener purchasesListener = new OwnedPurchasesListener(this);
        // Not connected: OwnedPurchasesListener.b receives the error, logged under code 2, and no
        // query is sent.
        if (!client.N()) {
            m2.g_2 logger = client.g;
            com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.j;
            logger.a(ea.c_2.l(2, 9, result));
            b4_2 emptyList = d4.c;
            purchasesListener.b(result, com.google.android.gms.internal.play_billing.b_2.f);
        } else if (TextUtils.isEmpty("inapp")) {
            u.e("BillingClient", "Please provide a valid product type.");
            m2.g_2 logger = client.g;
            com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.e;
            logger.a(ea.c_2.l(50, 9, result));
            b4_2 emptyList = d4.c;
            purchasesListener.b(result, com.google.android.gms.internal.play_billing.b_2.f);
        } else if (client.S(new m2.u(client, "inapp", purchasesListener), 30000L, new r_2(client, 0, purchasesListener), client.O()) == null) {
            com.android.billingclient.api.c_2 result = client.Q();
            client.g.a(ea.c_2.l(25, 9, result));
            b4_2 emptyList = d4.c;
            purchasesListener.b(result, com.google.android.gms.internal.play_billing.b_2.f);
        }
    }

    @Override
    public final void onPause() {
        // Stops the tick chain while the screen is not in front; onResume starts it again.
        cancelRefresh();
        super.onPause();
    }

    public final void refreshSignalInfo() {
        try {
            // isNetworkConnected also writes the status text, so the ready or No label is
            // refreshed on every tick.
            if (isNetworkConnected()) {
                if (AdManager.getConnectionType(getApplicationContext()) == 1) {

                    showWifiDetails();
                } else {

                    showMobileInfo();
                }
            } else {
                // With no active connection the gauge drops to 0 Mbps and shows the no-connection
                // icon and text.
                networkIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_nullcon));
                this.networkNameText.setText("No Connection !");
                this.speedBar.setCurrentValues(0.0f);
                this.speedBar.setUnit("Mbps");
            }
        } catch (Exception e) {
        }
    }

    public final void cancelRefresh() {
        // Removes every pending post of the runnable at once, however many are queued.
        this.handler.removeCallbacks(this.refreshRunnable);
    }

    // Shows an estimated speed and generation icon for the mobile network
    public final void showMobileInfo() {
        String generation;
        // A null active network makes the next line throw; refreshSignalInfo catches that and the
        // tick ends with the gauge as it was.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        int type = activeNetworkInfo.getType();
        int subtype = activeNetworkInfo.getSubtype();
        Random random = new Random();
        String speedText = "";
        // Type 1 is ConnectivityManager.TYPE_WIFI. With a null WifiInfo the text becomes " Mbps",
        // which splits into an empty number, fails to parse, and leaves the gauge unchanged.
        if (type == 1) {
            WifiInfo connectionInfo = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();

            if (connectionInfo != null) {
                speedText = String.valueOf(connectionInfo.getLinkSpeed());
            }
            speedText = speedText + " Mbps";
        } else {
            // Type 0 is ConnectivityManager.TYPE_MOBILE; any other type leaves speedText empty,
            // with the same effect as an unlisted subtype.
            if (type == 0) {
                // Subtypes are TelephonyManager network types, for example 13 for LTE and 20 for
                // NR. An unlisted subtype leaves speedText empty, the parse below fails, and the gauge
                // keeps its values.
                switch (subtype) {
                    case 1:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 1, 100, new StringBuilder(), " kbps");
                        break;
                    case 2:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 50, 50, new StringBuilder(), " kbps");
                        break;
                    case 3:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 300, 400, new StringBuilder(), " Kbps");
                        break;
                    case 4:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 50, 14, new StringBuilder(), " kbps");
                        break;
                    case 5:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 600, 400, new StringBuilder(), " kbps");
                        break;
                    case 6:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 800, 600, new StringBuilder(), " kbps");
                        break;
                    case 7:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 50, 50, new StringBuilder(), " kbps");
                        break;
                    case 8:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 12, 2, new StringBuilder(), " Mbps");
                        break;
                    case 9:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 22, 1, new StringBuilder(), " Mbps");
                        break;
                    case 10:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 1000, 700, new StringBuilder(), " Kbps");
                        break;
                    case 11:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 1, 25, new StringBuilder(), " Mbps");
                        break;
                    case 12:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 1, 5, new StringBuilder(), " Mbps");
                        break;
                    case 13:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 8, 10, new StringBuilder(), " Mbps");
                        break;
                    case 14:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 1, 1, new StringBuilder(), " Mbps");
                        break;
                    case 15:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 10, 10, new StringBuilder(), " Mbps");
                        break;
                    case 20:
                        speedText = RandomSpeedUtil.formatRandomSpeed(random, 10, 15, new StringBuilder(), " Mbps");
                        break;
                }
            }
        }
        try {
            // The text is read as a number, one space, then the unit. For example, 12.5 Mbps sets
            // the value to 12.5 with a maximum of 100.
            String[] split = speedText.split(" ");
            float floatValue = Float.valueOf(split[0]);
            String unit = split[1];
            this.speedBar.setCurrentValues(floatValue);
            this.speedBar.setUnit(unit);
            // The test is case-sensitive: only a Kbps unit gets the 1800 maximum, and a kbps unit
            // gets the 100 maximum like Mbps.
            if (unit.equals("Kbps")) {
                this.speedBar.setMaxValues(1800.0f);
            } else {
                this.speedBar.setMaxValues(100.0f);

            }
        } catch (Exception e) {

        }
        // Shows the platform's name for the subtype, for example LTE, while the icon below gives
        // the generation.
        this.networkNameText.setText(activeNetworkInfo.getSubtypeName());
        Drawable drawable = getResources().getDrawable(R.drawable.i_2g);
        int currentSubtype = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getSubtype();
        // Maps the subtype to a generation: 20 to 5, 13 to 4, and the listed 2G and 3G codes to 2
        // and 3. An unlisted subtype gives 0, no branch below matches, and the i_2g icon set as
        // the default stays.
        if (currentSubtype != 20) {
            switch (currentSubtype) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    generation = "2";
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    generation = "3";
                    break;
                case 13:
                    generation = "4";
                    break;
                default:
                    generation = "0";
                    break;
            }
        } else {
            generation = "5";

        }
        if (generation.equals("2")) {
            drawable = getResources().getDrawable(R.drawable.i_2g);
        } else if (generation.equals("3")) {
            drawable = getResources().getDrawable(R.drawable.i_3g);
        } else if (generation.equals("4")) {
            drawable = getResources().getDrawable(R.drawable.i_4g);
        } else if (generation.equals("5")) {
            drawable = getResources().getDrawable(R.drawable.i_5g);

        }
        this.networkIcon.setImageDrawable(drawable);

    }

    // Shows the Wi-Fi link speed and network name
    public final void showWifiDetails() {
        try {
            WifiInfo connectionInfo = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            // Scales the gauge to the link speed: below 100 the maximum is 150, below 200 it is
            // 250, below 500 it is 550 and below 1000 it is 1250. An unknown speed of -1 falls
            // into the first tier and is shown as -1.
            if (connectionInfo.getLinkSpeed() < 100) {
                this.speedBar.setMaxValues(150.0f);
                this.speedBar.setCurrentValues(Float.valueOf("" + connectionInfo.getLinkSpeed()));
                this.speedBar.setUnit("Mbps");
            } else if (connectionInfo.getLinkSpeed() < 200) {
                this.speedBar.setMaxValues(250.0f);
                this.speedBar.setCurrentValues(Float.valueOf("" + connectionInfo.getLinkSpeed()));
                this.speedBar.setUnit("Mbps");
            } else if (connectionInfo.getLinkSpeed() < 500) {
                this.speedBar.setMaxValues(550.0f);
                this.speedBar.setCurrentValues(Float.valueOf("" + connectionInfo.getLinkSpeed()));
                this.speedBar.setUnit("Mbps");
            } else if (connectionInfo.getLinkSpeed() < 1000) {
                this.speedBar.setMaxValues(1250.0f);
                this.speedBar.setCurrentValues(Float.valueOf("" + connectionInfo.getLinkSpeed()));
                this.speedBar.setUnit("Mbps");
            } else {
                // From 1000 Mbps up the value is converted to Gbps with a divisor of 1024 on a
                // maximum of 5, for example 1200 becomes 1.171875.
                Float valueOf = Float.valueOf(Float.valueOf("" + connectionInfo.getLinkSpeed()).floatValue() / 1024.0f);
                this.speedBar.setMaxValues(5.0f);
                this.speedBar.setCurrentValues(valueOf);
                this.speedBar.setUnit("Gbps");
            }
            // The name comes back as <unknown ssid> when it cannot be read, for example without
            // location access, and that text contains ssid, so Wifi is shown. Other names are
            // shown as the platform returns them, in double quotes when they are UTF-8.
            if (!connectionInfo.getSSID().contains("SSID") && !connectionInfo.getSSID().contains("ssid")) {
                this.networkNameText.setText(connectionInfo.getSSID());
            } else {
                this.networkNameText.setText("Wifi");
            }
            Drawable drawable = getResources().getDrawable(R.drawable.conn_wifi_1);
            this.networkIcon.setImageDrawable(drawable);
        } catch (Exception e) {

        }
    }

    // load native ad, retrying up to three times
    public final void loadNativeAd() {
        String adUnitId = "ca-app-pub-0000000000000000/0000000003";

        // Attempt 1 and attempt 2 each use their own unit; any later value of nativeRetries falls
        // back to the unit set above.
        if (nativeRetries == 1) {
            adUnitId = "ca-app-pub-0000000000000000/0000000001";
        } else if (nativeRetries == 2) {
            adUnitId = "ca-app-pub-0000000000000000/0000000002";
        }
        // Initialization runs again on every attempt, retries included.
        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd nativeAd) {
                // A native ad that arrives after the activity is destroyed is released at once
                // instead of being bound to a view that is gone.
                if (MainActivity.this.isDestroyed()) {
                    nativeAd.destroy();
                    return;
                }
                // Each loaded ad is bound to the my_template view with a light grey background
                // style.
                NativeTemplateStyle style = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();
                TemplateView tvAdTemplate = (TemplateView) MainActivity.this.findViewById(R.id.my_template);
                tvAdTemplate.setStyles(style);
                tvAdTemplate.setNativeAd(nativeAd);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                // Each failure counts toward the limit before the reload; the count is not reset
                // after a successful load.
                int retries = MainActivity.this.nativeRetries + 1;
                MainActivity.this.nativeRetries = retries;
                if (retries < 4) {
                    MainActivity.this.loadNativeAd();
                }
            }
        });
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // load interstitial ad, retrying up to three times
    public final void loadInterstitialAd() {
        // Attempt 1 and attempt 2 use their own units, and any later value uses the third.
        String adUnitId = interstitialRetries == 1 ? "ca-app-pub-0000000000000000/0000000004" : interstitialRetries == 2 ? "ca-app-pub-0000000000000000/0000000005" : "ca-app-pub-0000000000000000/0000000006";
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                // Cleared on failure so that showAdThenNavigate falls back to direct navigation
                // while a retry is pending or after the last one fails.
                MainActivity.this.interstitialAd = null;
                int retries = MainActivity.this.interstitialRetries + 1;
                MainActivity.this.interstitialRetries = retries;
                if (retries < 4) {
                    MainActivity.this.loadInterstitialAd();
                }
            }

            @Override
            public final void onAdLoaded(InterstitialAd loadedAd) {
                MainActivity.this.interstitialAd = loadedAd;
                // The content callback gets the activity itself, so that it can open nextIntent
                // once the ad is closed.
                loadedAd.setFullScreenContentCallback(new InterstitialContentCallback(MainActivity.this));
            }
        });
    }

    // Shows the interstitial ad if loaded, otherwise opens nextIntent directly
    public final void showAdThenNavigate() {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            // When an ad is shown, nothing is started here; the destination opens from the content
            // callback that onAdLoaded attached. The ad stays in the field after it is shown.
            ad.show(this);


        } else {
            // Opens the stored destination directly when no interstitial is loaded, so a null
            // nextIntent here would make startActivity throw.
            startActivity(nextIntent);
        }
    }

    public final boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Besides returning the state, this writes the status label, so click handlers that call
        // it repaint the label too.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            this.statusText.setText(getResources().getString(R.string.m_ready));
            return true;
        }
        this.statusText.setText("No");
        return false;
    }

}
