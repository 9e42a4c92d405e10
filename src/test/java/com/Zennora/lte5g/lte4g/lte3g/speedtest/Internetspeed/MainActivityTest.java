/*
 * Exercises the home screen end to end: the live gauge for Wi-Fi, mobile and no connection, and
 * where every tile leads. It also covers the permission gates in front of the location and file
 * screens, the storage summary, the remove-ads purchase and the exit dialog. Each test begins with
 * Host.prepare, sets up the connection it needs, then builds MainActivity through start. start
 * also runs half a second of main-looper time so the first refresh lands. Routes are checked by
 * checkRoutes, which taps views by resource name and compares the next started intent, while tap,
 * card, text and icon read from the current home.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import helper.AppPrefs;
import host.Host;
import host.Views;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start and read by text, icon, tap, card, answerLocation and allFilesAccess, so a test
     * must call start before using any of them.
     */
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    @Test
    public void gaugeShowsTheWifiNameAndLinkSpeed() throws Exception {
        Host.wifi("HomeWifi", 144);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper's virtual clock so delayed refresh posts run before the gauge
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(((TextView) home.findViewById(R.id.textView12)).getText().toString().contains("HomeWifi"));
        Object gauge = home.findViewById(R.id.bar1);
        // Views.field reads the gauge's private state by name; 144 is the link speed given to
        // Host.wifi, and 250 is the Wi-Fi scale the test expects.
        assertEquals(144f, (float) Views.field(gauge, "current"), 0f);
        assertEquals(250f, (float) Views.field(gauge, "max"), 0f);
        assertEquals("Mbps", Views.field(gauge, "unit"));
    }

    @Test
    public void gaugeRestsWhileTheHomeScreenIsAwayAndRunsAgainOnReturn() throws Exception {
        Host.wifi("HomeWifi", 144);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        home = screen.get();
        Object gauge = home.findViewById(R.id.bar1);
        // The tap leaves the refresh running, so the stop below is what must pause it.
        home.findViewById(R.id.imageView107).performClick();   // the RAM screen opens without cancelling first
        screen.pause().stop();
        // The link speed changes while home is stopped; two seconds later current must still be
        // 144, proving the refresh paused.
        Host.wifi("HomeWifi", 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(144f, (float) Views.field(gauge, "current"), 0f);
        // Restarting and resuming runs the refresh again, so one second later the gauge shows the
        // new 300.
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(300f, (float) Views.field(gauge, "current"), 0f);

        home.findViewById(R.id.textView86).performClick();     // settings cancel the refresh on the way
        // This time the route cancelled the refresh before leaving, and the return must still
        // bring back updates, here 100.
        screen.pause().stop();
        Host.wifi("HomeWifi", 100);
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100f, (float) Views.field(gauge, "current"), 0f);
    }

    @Test
    public void gaugeShowsTheMobileGenerationThenNoConnection() throws Exception {
        Host.mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        start();
        Object gauge = home.findViewById(R.id.bar1);
        assertEquals("LTE", text(R.id.textView12));
        assertEquals(R.drawable.i_4g, icon());
        // A mobile speed is an estimate rather than a measured link speed, so only the range from
        // 10 up to 18 is asserted, on a scale of 100.
        float speed = (float) Views.field(gauge, "current");
        assertTrue(speed >= 10 && speed < 18);
        assertEquals(100f, (float) Views.field(gauge, "max"), 0f);

        // Dropping every connection must, on the next refresh, change the label, the textView6
        // text, the gauge to 0 and the icon.
        Host.noConnection();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("No Connection !", text(R.id.textView12));
        assertEquals("No", text(R.id.textView6));
        assertEquals(0f, (float) Views.field(gauge, "current"), 0f);
        assertEquals(R.drawable.i_nullcon, icon());
    }

    @Test
    public void networkIconsOpenTheScreenOfTheConnection() throws Exception {
        Host.wifi("HomeWifi", 144);
        start();
        // On Wi-Fi, imageView6 must open n_BoostWifi and imageView must open DetailWifi.
        checkRoutes(home, "imageView6 n_BoostWifi imageView DetailWifi", null);

        Host.mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        // Once mobile data replaces Wi-Fi, the same icon leads to the signal chart instead, and
        // the detail icon leads to DetaiMobile, whose fourth row names the network type.
        checkRoutes(home, "imageView6 ChartMobileSignal", null);
        Intent detail = tap(R.id.imageView);
        assertEquals(DetaiMobile.class.getName(), detail.getComponent().getClassName());
        ListView rows = Robolectric.buildActivity(DetaiMobile.class, detail).setup().get().findViewById(R.id.detail_list);
        assertTrue(rows.getAdapter().getItem(3).toString().contains("LTE"));

        Host.noConnection();
        // With no connection, neither icon starts a screen and a toast explains why.
        assertNull(tap(R.id.imageView6));
        assertNull(tap(R.id.imageView));
        assertEquals(home.getString(R.string.m_no_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationTilesOpenOnGrantAndARefusalKeepsTheGaugeGoing() throws Exception {
        Host.wifi("HomeWifi", 144);
        start();
        // The speed test tile asks for location first; a refusal must toast, open nothing and
        // leave the gauge refreshing, which is shown by 300 after one second.
        home.findViewById(R.id.textView34).performClick();
        answerLocation(PackageManager.PERMISSION_DENIED);
        assertEquals("Allow permission access!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        Host.wifi("HomeWifi", 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(300f, (float) Views.field(home.findViewById(R.id.bar1), "current"), 0f);

        // Each tile asks again, so the gate answers with a grant after every tap, and each tile
        // must then open its screen.
        checkRoutes(home, "textView34 SpeedTest textView33 Analysis textView53 Boost_Wifi_v1 imageView4212 WifiAutomatic"
                + " textView669 InternetCheck", () -> answerLocation(PackageManager.PERMISSION_GRANTED));
    }

    @Test
    public void wifiRoutesNeedAConnectedWifiAndTheSpeedTestAConnection() throws Exception {
        Host.wifi("HomeWifi", 144);
        Host.mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE");  // Wi-Fi dropped, mobile data on
        start();
        // With only mobile data, each Wi-Fi-only tile refuses with the no-signal toast before any
        // permission request, as the null check below confirms.
        for (int id : new int[]{R.id.textView33, R.id.textView53, R.id.textView153}) {
            assertNull(tap(id));
            assertEquals(home.getString(R.string.m_no_signal), ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(home).getLastRequestedPermission());
        Host.noConnection();
        // The speed test only needs some connection, so it is blocked only when there is none at
        // all.
        assertNull(tap(R.id.textView34));
        assertEquals("No Connection", ShadowToast.getTextOfLatestToast());
        Host.wifi("HomeWifi", 144);
        checkRoutes(home, "textView153 Setting_DNS", null);
    }

    @Test
    public void fileTilesGoThroughAllFilesAccess() throws Exception {
        // Gives the shadow environment an external storage directory before the screen is built.
        ShadowEnvironment.addExternalDir("emulated");
        start();
        // Access starts denied, so the first file tile must ask through the all-files settings
        // screen for this package.
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        home.findViewById(R.id.imageView104).performClick();
        ShadowActivity.IntentForResult ask = askedForAccess();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.intent.getAction());
        assertEquals("package:" + home.getPackageName(), ask.intent.getDataString());
        // A cancelled answer while access is still ignored must toast and open nothing.
        shadowOf(home).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Allow permission for storage access!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        checkRoutes(home, "imageView104 N_LargeFile imageView41 A_Cleanjunkfile imageView99 A_DuplicateFile imageView7"
                + " N_Images imageView8 N_Videos imageView9 N_Audio imageView10 N_Documents imageView11 N_OtherFile"
                + " re_internalstorage N_InternalStorage re_deletefile N_Trash imageView2 N_RecentsFile textView180 F_Download", () -> {
                    // The gate grants access only while the result is delivered and revokes it
                    // afterwards, so every tile in the list goes through its own request.
                    ShadowActivity.IntentForResult asked = askedForAccess();
                    allFilesAccess(AppOpsManager.MODE_ALLOWED);
                    shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, null);
                    allFilesAccess(AppOpsManager.MODE_IGNORED);
                });
        // With access already allowed, a tile opens its screen directly and no request is made.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        checkRoutes(home, "imageView7 N_Images", null);
    }

    @Test
    public void directTilesOpenTheirScreens() throws Exception {
        start();
        checkRoutes(home, "textView84 BoostApp textView86 Setting_Noti textView85 History_connection imageView70 Detail_app"
                + " imageView56 Hotspot imageView052 Setting_ThemeColor imageView107 Memory_Ram imageView34 Battery_Info"
                + " imageView35 Health_Info imageView36 ChargingStatus imageView13 Learning imageView106 CheckUpdateVersionApp"
                + " imageView78 N_Apps re_screen Test_Screen re_flash Test_Flash re_touch Test_Touch_Screen"
                + " re_volume Test_Volume re_vib Test_Vibr", null);
        // Nothing resolves the battery usage intent yet, so the tap starts nothing; once a
        // settings activity is registered for that action, the same tap starts it.
        home.findViewById(R.id.imageView37).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        Intent usage = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new android.content.pm.ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.PowerUsageSummary";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(usage, settings);
        home.findViewById(R.id.imageView37).performClick();
        assertEquals(usage.getAction(), shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void storageSummaryCountsWhatTheHostHolds() throws Exception {
        start();
        // On an empty host, sizes and counts are zero, both hint views show, and the SD card row
        // reads "No SD card" and is disabled.
        assertEquals("0 B", text(R.id.textView15));
        assertEquals("0 file", text(R.id.textView182));
        assertEquals(View.VISIBLE, home.findViewById(R.id.textView184).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.textView52).getVisibility());
        assertEquals("No SD card", text(R.id.textView7));
        assertFalse(home.findViewById(R.id.re_sdcard).isEnabled());

        File ext = Environment.getExternalStorageDirectory();
        // The writes give the summary known sizes: a 2048-byte image, a 3072-byte track, a
        // 5120-byte document, two trash files of 1000 and 24 bytes (one nested), and a 700-byte
        // download.
        write(new File(ext, "DCIM/a.jpg"), 2048);
        write(new File(ext, "Music/b.mp3"), 3072);
        write(new File(ext, "Documents/c.pdf"), 5120);
        write(new File(ext, "TrashFile/x.tmp"), 1000);
        write(new File(ext, "TrashFile/old/y.tmp"), 24);
        write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "d.zip"), 700);
        installApp("com.example.notes", "Notes");
        // The screen is rebuilt so the summary is computed again over the new files and app.
        start();
        // Each tile divides by 1024: 2048 gives 2 KB, 3072 gives 3 KB, 5120 gives 5 KB, and the
        // trash's 1000 + 24 = 1024 bytes give 1 KB over 2 files, the nested one included.
        assertEquals("2 KB", text(R.id.textView15));
        assertEquals("3 KB", text(R.id.textView18));
        assertEquals("5 KB", text(R.id.textView21));
        assertEquals("1 KB", text(R.id.textView170));
        assertEquals("2 file", text(R.id.textView182));
        assertEquals("38.1 GB used", text(R.id.textView178));
        assertEquals("/ 61 GB", text(R.id.textView164));
        // The arc progress of 62 matches the shown 38.1 GB used out of 61 GB, about 0.62.
        assertEquals(62, (int) Views.field(home.findViewById(R.id.arc_progress), "progress"));

        // Each card opens what it shows: the recent file, the download by its path, and the app
        // through the apps screen.
        card(R.id.recyclerview_recents, "a.jpg").performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("/DCIM/a.jpg"));
        card(R.id.recyclerview1, "d.zip").performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("/d.zip"));
        card(R.id.recyclerview_appscan, "Notes").performClick();
        assertEquals(N_Apps.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appsRowShowsAppsWhoseIconIsNoBitmap() throws Exception {
        installApp("com.example.maps", "Maps", 0);   // the platform's default icon, an adaptive one
        start();
        // An app whose icon is not a bitmap must still be listed: textView195 stays hidden and the
        // card opens the apps screen.
        assertEquals(View.GONE, home.findViewById(R.id.textView195).getVisibility());
        card(R.id.recyclerview_appscan, "Maps").performClick();
        assertEquals(N_Apps.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removeAdsFindsTheStoreUnpaidAndAdsStayOn() throws Exception {
        start();
        View removeAds = home.findViewById(R.id.imageView53);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        removeAds.performClick();
        // With no store in the test host, remove-ads toasts, opens nothing, stays visible and
        // leaves isRemoveAd false.
        assertEquals("Store not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        assertFalse(new AppPrefs(home).preferences.getBoolean("isRemoveAd", false));

        Purchase bought = new Purchase();
        bought.c = new JSONObject("{\"productId\":\"remove_ads\",\"purchaseState\":0,\"acknowledged\":true}");
        // A purchased, acknowledged remove_ads entry given to the billing listener must hide both
        // the button and the my_template view.
        home.billingClient.listener.a(new c_2(), Collections.singletonList(bought));
        assertEquals(View.GONE, removeAds.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.my_template).getVisibility());
        // A newly started home still hides the button, so the purchase must have been stored, not
        // just applied to this screen.
        assertEquals(View.GONE, start().findViewById(R.id.imageView53).getVisibility());
    }

    @Test
    public void backOffersExitOrReturn() throws Exception {
        Host.wifi("HomeWifi", 144);
        start();
        // Back opens the ExitApp screen instead of leaving at once.
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitApp.class.getName(), exit.getComponent().getClassName());

        ExitApp dialog = Robolectric.buildActivity(ExitApp.class, exit).setup().get();
        // exit_no returns home and finishes the dialog, back does the same, and exit_yes finishes
        // without starting anything.
        checkRoutes(dialog, "exit_no MainActivity", null);
        assertTrue(dialog.isFinishing());
        dialog = Robolectric.buildActivity(ExitApp.class, exit).setup().get();
        dialog.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        dialog = Robolectric.buildActivity(ExitApp.class, exit).setup().get();
        dialog.findViewById(R.id.exit_yes).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }

    private MainActivity start() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Half a second of looper time runs the first posted updates before a test reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return home;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private int icon() {
        return shadowOf(((ImageView) home.findViewById(R.id.imageView6)).getDrawable()).getCreatedFromResId();
    }

    private void answerLocation(int answer) {
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Requires the last request to use code 200 with coarse location first; the started queue
        // is cleared so only what the answer starts is seen afterwards.
        assertEquals(200, asked.requestCode);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        shadowOf(home).clearNextStartedActivities();
        // Two result entries are sent with the same answer, matching the two permissions the
        // screen is expected to ask for together.
        home.onRequestPermissionsResult(200, asked.requestedPermissions, new int[]{answer, answer});
    }

    /** Taps each "viewId Screen" pair in turn; gate answers what the tap asks first; checks the screen started. */
    public static void checkRoutes(Activity from, String pairs, Runnable gate) {
        String[] route = pairs.split(" ");
        for (int i = 0; i < route.length; i += 2) {
            // View names are resolved through getIdentifier, so a misspelt name finds no view and
            // the tap fails instead of passing quietly.
            from.findViewById(from.getResources().getIdentifier(route[i], "id", from.getPackageName())).performClick();
            if (gate != null) gate.run();
            Intent started = shadowOf(from).getNextStartedActivity();
            // Matching on "." plus the name keeps a short class name from matching the tail of a
            // longer one; the message shows the tapped view and what started.
            assertTrue(route[i] + " -> " + started, started.getComponent().getClassName().endsWith("." + route[i + 1]));
        }
    }

    private void allFilesAccess(int mode) {
        // Sets the all-files app-op in the shadow AppOpsManager for this app's uid and package.
        home.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                home.getApplicationInfo().uid, home.getPackageName(), mode);
    }

    private ShadowActivity.IntentForResult askedForAccess() {
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        // The request code must be 2296; the plain started queue is also popped so the request is
        // not taken as the route in the next check.
        assertEquals(2296, ask.requestCode);
        shadowOf(home).getNextStartedActivity();
        return ask;
    }

    private Intent tap(int id) {
        home.findViewById(id).performClick();
        // Returns null when the tap started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    private View card(int list, String name) {
        ViewGroup row = home.findViewById(list);
        for (int i = 0; i < row.getChildCount(); i++) {
            // Matches on each child's home_file_name text, and only the children currently
            // attached to the list are searched.
            if (((TextView) row.getChildAt(i).findViewById(R.id.home_file_name)).getText().toString().equals(name)) {
                return row.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not shown");
    }

    private static void write(File file, int size) throws Exception {
        // Parent folders are created first; the content is zeros because only the size counts.
        Files.createDirectories(file.getParentFile().toPath());
        Files.write(file.toPath(), new byte[size]);
    }

    /** A user app with a launcher entry and a bitmap icon. */
    public static void installApp(String pkg, String label) throws Exception {
        // A platform drawable is used as the bitmap icon.
        installApp(pkg, label, android.R.drawable.star_big_on);
    }

    /** A user app with a launcher entry and the given icon (0: the platform's default). */
    static void installApp(String pkg, String label, int icon) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        info.applicationInfo.icon = icon;
        Host.installLaunchable(info);
    }
}
