/*
 * Robolectric tests that drive each cleaner feature from the screen that starts it: boosting
 * chosen apps, the RAM and storage screen, the memory and app-size lists, cache clearing with the
 * app scan, the cooler and the cleaning finish screen. Helpers install apps whose APK files have
 * real sizes on disk, and set the free memory the ActivityManager shadow reports. They also move
 * the paused main looper's clock forward. Assertions check shown text, the package the shadow
 * records as killed and the next started intent. Many lists fill in from background work, so their
 * checks poll with Host.await.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import host.Host;
import host.Views;
import project.examp.com.data_conection_clone.n_ListAppClose_Rambooster;

/** Boost, RAM, app lists, cache clean and cooler: each job from its start, on the host's apps and memory. */
@RunWith(RobolectricTestRunner.class)
public class BoostCleanerTest {
    /**
     * Flags for an ordinary user app; the one system app is installed with FLAG_SYSTEM instead.
     */
    private static final int USER = ApplicationInfo.FLAG_INSTALLED;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager both supplies the memory info the screens read and records the
     * last background package they kill.
     */
    private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    /** An installed app with a launcher activity; its APK (publicSourceDir) is a real file of apkBytes. */
    private static void install(String pkg, String label, int flags, String sourceDir, long apkBytes) throws Exception {
        // setLength gives the file its byte count without writing data, so screens that measure
        // the APK read the sizes given here.
        File apk = File.createTempFile(label, ".apk");
        apk.deleteOnExit();
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            f.setLength(apkBytes);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Every app gets version 2.1, which the scan rows show before the size.
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // sourceDir decides the /data/app/ versus /system/ grouping the list screens use, while
        // publicSourceDir points at the sized temp file.
        info.applicationInfo.sourceDir = sourceDir;
        info.applicationInfo.publicSourceDir = apk.getPath();
        Host.installLaunchable(info);
    }

    /**
     * Two user apps under /data/app/ of 25,000,000 and 1,500,000 bytes and one system app under
     * /system/app/ of 5,000,000; several tests count or order rows from this set.
     */
    private static void installThree() throws Exception {
        install("com.example.chat", "Chat", USER, "/data/app/chat/base.apk", 25_000_000);
        install("com.example.game", "Game", USER, "/data/app/game/base.apk", 1_500_000);
        install("com.android.maps", "Maps", ApplicationInfo.FLAG_SYSTEM, "/system/app/maps.apk", 5_000_000);
    }

    /** Total RAM in MB as the code reads it: the first line of the host's /proc/meminfo. */
    private static long totalMb() throws Exception {
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // The first line of /proc/meminfo is MemTotal in kB; the second field divided by 1024
            // gives MB, for example 8,000,000 kB gives 7812 after integer division.
            return Long.parseLong(r.readLine().split("\\s+")[1]) / 1024;
        }
    }

    /**
     * Sets the available memory the shadow reports, converting MB to bytes. Screens read it before
     * and after a clean, so setting it again between the two fixes the amount shown as released.
     */
    private void availMb(long mb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = mb * 1024 * 1024;
        shadowOf(am).setMemoryInfo(info);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Moves the paused main looper's clock forward so that delayed posts due within that time run;
     * idle(0) runs only what is already due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Reads text from a laid-out child row; getChildAt counts only children currently attached,
     * not adapter positions.
     */
    private static String row(AdapterView<?> list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void boostAppKillsBackgroundAppsThenOpensThePickedApp() throws Exception {
        installThree();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // textView84 on the home screen opens BoostApp.
        home.findViewById(R.id.textView84).performClick();
        BoostApp boost = Robolectric.buildActivity(BoostApp.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AdapterView<?> grid = boost.findViewById(R.id.grv_app);
        // With nothing picked yet the grid holds a single item, and clicking it opens the
        // ListApplication picker.
        assertEquals(1, grid.getCount());
        grid.performItemClick(null, 0, 0);
        ListApplication pick = Robolectric.buildActivity(ListApplication.class, shadowOf(boost).getNextStartedActivity()).setup().get();
        AdapterView<?> list = pick.findViewById(R.id.listview);
        // The picker loads apps in the background, so the test waits until all three installed
        // apps are shown before using row 2.
        Host.await(() -> list.getChildCount() == 3, 20);
        assertEquals("Game", row(list, 2, R.id.app_row_name));
        ((CheckBox) list.getChildAt(2).findViewById(R.id.app_row_check)).performClick();
        pick.findViewById(R.id.re_add).performClick();
        // The pick is saved in ConnectInfo_clone under ListAdd; with one app picked the value is
        // just its package name.
        assertEquals("com.example.game", pick.getSharedPreferences("ConnectInfo_clone", 0).getString("ListAdd", null));

        BoostApp boost2 = Robolectric.buildActivity(BoostApp.class, shadowOf(pick).getNextStartedActivity()).setup().get();
        AdapterView<?> grid2 = boost2.findViewById(R.id.grv_app);
        // Gives the new BoostApp one second of looper time to load the saved pick into its grid.
        idle(1);
        assertEquals("Game", row(grid2, 0, R.id.app_row_name));
        grid2.performItemClick(grid2.getChildAt(0), 0, 0);
        boost2.findViewById(R.id.button3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog lists picked labels, each followed by a space, which gives "Game ".
        assertEquals("Game ", ((TextView) dialog.findViewById(R.id.textView52)).getText().toString());
        // The dialog closes itself once the kill and launch are done, so the test waits for that
        // before reading their effects.
        Host.await(() -> !dialog.isShowing(), 30);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());   // the last non-system app
        // After the kill, the picked app is started with an intent whose package is set to it.
        assertEquals("com.example.game", shadowOf(app).getNextStartedActivity().getPackage());
    }

    @Test
    public void pickedAppsStayPickedWhenOtherAppsComeAndGo() throws Exception {
        installThree();
        ListApplication pick = Robolectric.buildActivity(ListApplication.class).setup().get();
        AdapterView<?> list = pick.findViewById(R.id.listview);
        Host.await(() -> list.getChildCount() == 3, 20);
        ((CheckBox) list.getChildAt(2).findViewById(R.id.app_row_check)).performClick();   // Game
        pick.findViewById(R.id.re_add).performClick();
        // Removing Chat shifts every later row and Art adds a new one, so the saved pick must
        // follow the package name, not a row index.
        shadowOf(app.getPackageManager()).removePackage("com.example.chat");   // listed before Game
        install("com.example.art", "Art", USER, "/data/app/art/base.apk", 1000);

        BoostApp boost = Robolectric.buildActivity(BoostApp.class).setup().get();
        AdapterView<?> grid = boost.findViewById(R.id.grv_app);
        idle(1);
        // Game leads the grid, and the count includes one item besides it.
        assertEquals(2, grid.getCount());
        assertEquals("Game", row(grid, 0, R.id.app_row_name));
        ListApplication again = Robolectric.buildActivity(ListApplication.class).setup().get();
        AdapterView<?> list2 = again.findViewById(R.id.listview);
        Host.await(() -> list2.getChildCount() == 3, 20);
        // With Chat gone and Art added, Game moves to row 1 and stays checked, while the row after
        // it is not checked.
        assertEquals("Game", row(list2, 1, R.id.app_row_name));
        assertTrue(((CheckBox) list2.getChildAt(1).findViewById(R.id.app_row_check)).isChecked());
        assertFalse(((CheckBox) list2.getChildAt(2).findViewById(R.id.app_row_check)).isChecked());
    }

    @Test
    public void screensLeftWhileTheirTaskRunsCloseItsDialog() {
        List<Runnable> held = new ArrayList<>();
        // Tasks are collected in held and never run, so each working dialog stays up until its
        // screen is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(held::add);   // the tasks stay unfinished
        for (Class<? extends Activity> type : Arrays.asList(ListApplication.class, ScanSecurity.class, BoostApp.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            // BoostApp shows its dialog only after button3 is pressed; the other two show one
            // during setup.
            if (type == BoostApp.class) screen.get().findViewById(R.id.button3).performClick();
            Dialog working = ShadowDialog.getLatestDialog();
            assertTrue(working.isShowing());
            screen.pause().stop().destroy();   // as on rotation
            // The message names the screen whose dialog was still showing after destroy.
            assertFalse(type.getSimpleName(), working.isShowing());
        }
    }

    @Test
    public void boostWifiShowsTheNetworkAndItsSignalAndBoosts() throws Exception {
        Host.wifi("HomeWifi", 144);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.textView53).performClick();
        // Answers request 200 with two 0 results, which is PERMISSION_GRANTED; after that the next
        // started activity is Boost_Wifi_v1.
        home.onRequestPermissionsResult(200, home.locationPermissions, new int[]{0, 0});
        Boost_Wifi_v1 wifi = Robolectric.buildActivity(Boost_Wifi_v1.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The SSID is shown in quotes, as it is passed through from the Wi-Fi info.
        assertEquals("\"HomeWifi\"", text(wifi, R.id.textView44));
        // The signal fields update only on RSSI_CHANGED_ACTION, so a broadcast and a looper idle
        // come before reading "-55 dbm".
        app.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
        idle(0);
        assertEquals("-55 dbm", text(wifi, R.id.textView36));
        assertEquals(app.getString(R.string.m_good), text(wifi, R.id.textView37));
        wifi.findViewById(R.id.imageView35).performClick();
        // imageView85 is hidden while the boost runs and becomes visible once four seconds have
        // passed.
        assertEquals(View.GONE, wifi.findViewById(R.id.imageView85).getVisibility());
        idle(4);
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.imageView85).getVisibility());
    }

    @Test
    public void boostWifiUnregistersItsSignalReceiver() {
        Host.wifi("HomeWifi", 144);
        ActivityController<Boost_Wifi_v1> screen = Robolectric.buildActivity(Boost_Wifi_v1.class).setup();
        Intent rssi = new Intent(WifiManager.RSSI_CHANGED_ACTION);
        // Exactly one receiver matches RSSI changes while the screen is shown and none after
        // destroy; a registration left behind would keep the count at 1.
        assertEquals(1, shadowOf(app).getReceiversForIntent(rssi).size());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(rssi).isEmpty());
    }

    @Test
    public void booterRamShowsMemoryAndStorageThenCleansAndListsApps() throws Exception {
        installThree();
        long total = totalMb();
        // Available is two fifths of total, so used is three fifths and the arc shows 60; for
        // example, total 7812 gives 3124 free and 4688 used.
        availMb(total * 2 / 5);
        BooterRam ram = Robolectric.buildActivity(BooterRam.class).setup().get();
        idle(1);
        assertEquals("Total : " + BooterRam.formatMegabytes(total), text(ram, R.id.textView17));
        assertEquals("Used : " + BooterRam.formatMegabytes(total - total * 2 / 5), text(ram, R.id.textView18));
        assertEquals("Free : " + BooterRam.formatMegabytes(total * 2 / 5), text(ram, R.id.textView19));
        assertEquals(60, Views.field(ram.arcProgress, "progress"));
        // Host storage: 16,000,000 blocks of 4096 bytes, 6,000,000 free.
        assertEquals("Total : 61.04 Gb", text(ram, R.id.textView22));
        // Used is 10,000,000 blocks, or 40,960,000,000 bytes, which is 38.15 GiB. That is 62.5% of
        // the 61.04 total, and the arc below reads 62.
        assertEquals("Used : 38.15 Gb", text(ram, R.id.textView21));
        assertEquals("Free : 22.89 GB", text(ram, R.id.textView20));
        assertEquals(62, Views.field(ram.diskArcProgress, "progress"));
        // Before cleaning the pie has two slices.
        assertEquals(2, slices(ram).size());

        availMb(total / 2);   // what the kill released
        ram.findViewById(R.id.button2).performClick();
        idle(1);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        // Released is the rise in free memory, printed as a double. With total 7812 it is 3906 -
        // 3124 = 782.0.
        assertEquals("Released " + (double) (total / 2 - total * 2 / 5) + " MB of memory", text(ram, R.id.textView25));
        assertEquals(View.GONE, ram.button.getVisibility());
        assertEquals(View.VISIBLE, ram.resultLayout.getVisibility());
        List<? extends PieEntry> pie = slices(ram);
        assertEquals(3, pie.size());
        // Cleaning adds a third slice for the released share; the three slices sum to 100, and
        // slice 2 equals released * 100 / total.
        assertEquals(100f, pie.get(0).getValue() + pie.get(1).getValue() + pie.get(2).getValue(), 0.01f);
        assertEquals((total / 2 - total * 2 / 5) * 100f / total, pie.get(2).getValue(), 0.01f);

        // textView57 opens n_ListAppClose_Rambooster, the list of apps that were closed.
        ram.findViewById(R.id.textView57).performClick();
        Intent next = shadowOf(ram).getNextStartedActivity();
        assertEquals(n_ListAppClose_Rambooster.class.getName(), next.getComponent().getClassName());
        Activity closed = Robolectric.buildActivity(n_ListAppClose_Rambooster.class, next).setup().get();
        AdapterView<?> list = closed.findViewById(R.id.listview);
        idle(0);
        assertEquals(2, list.getChildCount());   // launchable apps under /data/app/
        assertEquals("Chat", row(list, 0, R.id.textView79));
        assertEquals("Game", row(list, 1, R.id.textView79));
    }

    @Test
    public void nMemoryShowsMemoryAndAppsThenCleans() throws Exception {
        install("com.example.chat", "Chat", USER, "/data/app/chat/base.apk", 25_000_000);
        long total = totalMb();
        availMb(total / 4);
        N_Memory memory = Robolectric.buildActivity(N_Memory.class).setup().get();
        // The list view is created asynchronously, so the test waits for the field before idling
        // and reading rows.
        Host.await(() -> memory.listView != null, 20);
        idle(1);
        assertEquals("/ " + N_Memory.formatSize(total), text(memory, R.id.textView42));
        assertEquals(N_Memory.formatSize(total - total / 4), text(memory, R.id.textView3));
        assertEquals(N_Memory.formatSize(total / 4), text(memory, R.id.textView44));
        // Free is one quarter of total, so used is three quarters and the progress bar shows 75.
        assertEquals(75, memory.progressBar.getProgress());
        int chat = memory.appList.size() - 1;   // after this app itself
        assertEquals("Chat", row(memory.listView, chat, R.id.app_row_name));
        // 25,000,000 bytes is 23.84 MiB, shown as the whole number 23.
        assertEquals("23 MB", row(memory.listView, chat, R.id.app_row_detail));
        memory.listView.performItemClick(memory.listView.getChildAt(chat), chat, 0);
        Intent details = shadowOf(memory).getNextStartedActivity();
        // Clicking a row opens the system app details page for that row's package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.chat", details.getDataString());

        assertTrue(memory.cleanButton.isEnabled());
        // Raising free memory before the clean sets the released amount to total/2 - total/4.
        availMb(total / 2);
        memory.cleanButton.performClick();
        idle(5);
        assertEquals(View.VISIBLE, memory.finishLayout.getVisibility());
        assertTrue(memory.appList.isEmpty());
        assertEquals("com.example.chat", shadowOf(am).getBackgroundPackage());
        // Unlike BooterRam's message, this one has no space before MB.
        assertEquals("Released " + (double) (total / 2 - total / 4) + "MB of memory", text(memory, R.id.textView28));
    }

    @Test
    public void nAppsListsAppsWithTheirSizesPerTab() throws Exception {
        installThree();
        N_Apps apps = Robolectric.buildActivity(N_Apps.class).setup().get();
        AdapterView<?> list = apps.findViewById(R.id.listview);
        // All: APKs over 1 MB; installed: launchable under /data/app/; system: over 1 MB outside it.
        String[][] tabs = {{"Chat 23 MB", "Maps 4 MB"}, {"Chat 23 MB", "Game 1 MB"}, {"Maps 4 MB"}};
        // Sizes are whole MiB: 25,000,000 bytes shows 23, 5,000,000 shows 4 and 1,500,000 shows 1.
        int[] ids = {R.id.re_all, R.id.re_install, R.id.re_sysapp};
        for (int t = 0; t < 3; t++) {
            apps.findViewById(ids[t]).performClick();
            // k is an effectively final copy of t so the lambda can index tabs.
            int k = t;
            // Each tab click starts a reload; the check polls until the shown rows equal that
            // tab's expected rows in order.
            Host.await(() -> shown(list).equals(Arrays.asList(tabs[k])), 20);
        }
    }

    /**
     * Joins each attached row's name and detail with one space, giving strings such as "Chat 23
     * MB" to compare with the tab tables.
     */
    static List<String> shown(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(row(list, i, R.id.app_row_name) + " " + row(list, i, R.id.app_row_detail));
        }
        return rows;
    }

    @Test
    public void nAppsChangesTheShownListOnlyOnTheUiThread() throws Exception {
        installThree();
        ExecutorService background = Executors.newSingleThreadExecutor();
        // Background tasks run on a real single thread, so loading finishes off the main thread
        // and its result has to be posted back.
        ShadowPausedAsyncTask.overrideExecutor(background);
        N_Apps apps = Robolectric.buildActivity(N_Apps.class).setup().get();
        AdapterView<?> list = apps.findViewById(R.id.listview);
        Host.await(() -> list.getCount() == 2, 20);
        apps.findViewById(R.id.re_sysapp).performClick();
        background.submit(() -> { }).get();   // the load is done; its result waits for the UI thread
        // While the posted result waits, the list's count must still equal its adapter's; changing
        // adapter data off the UI thread would make them differ.
        assertEquals(list.getCount(), list.getAdapter().getCount());
        idle(0);
        // After idling, the posted result applies, and the system tab shows only Maps.
        assertEquals(1, list.getCount());
        background.shutdown();
    }

    /** The host's cache service: records what the app asks to free. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class CacheService extends ShadowApplicationPackageManager {
        /**
         * Size from the last freeStorageAndNotify call, 0 until a call arrives; the observer is
         * never called.
         */
        long asked;

        @Implementation
        @Override
        protected void freeStorageAndNotify(long size, IPackageDataObserver observer) {
            asked = size;
        }
    }

    @Test
    @Config(shadows = CacheService.class)
    public void cacheCleanThenScanListsAppsWithSizeAndVersion() throws Exception {
        install("com.example.chat", "Chat", USER, "/data/app/chat/base.apk", 25_000_000);
        install("com.example.game", "Game", USER, "/data/app/game/base.apk", 1_500_000);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.imageView13).performClick();
        Learning learning = Robolectric.buildActivity(Learning.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Learning makes its request during setup, with Long.MAX_VALUE as the size.
        assertEquals(Long.MAX_VALUE, ((CacheService) Shadow.extract(app.getPackageManager())).asked);
        // After seven seconds Learning has started Finish_Cache.
        idle(7);
        Finish_Cache done = Robolectric.buildActivity(Finish_Cache.class, shadowOf(learning).getNextStartedActivity()).setup().get();
        done.findViewById(R.id.button12).performClick();
        ScanSecurity scan = Robolectric.buildActivity(ScanSecurity.class, shadowOf(done).getNextStartedActivity()).setup().get();
        AdapterView<?> list = scan.findViewById(R.id.listapp);
        // Waits until the progress text is hidden and both user apps are listed.
        Host.await(() -> scan.progressText.getVisibility() == View.GONE && list.getChildCount() == 2, 20);
        assertEquals("Chat", row(list, 0, R.id.app_row_name));
        // Detail is version, two spaces, then the size in MiB to two places: 25,000,000 bytes is
        // 23.84 and 1,500,000 is 1.43.
        assertEquals("2.1  23.84 MB", row(list, 0, R.id.app_row_detail));
        assertEquals("Game", row(list, 1, R.id.app_row_name));
        assertEquals("2.1  1.43 MB", row(list, 1, R.id.app_row_detail));
    }

    @Test
    public void coolerHandsTheBatteryTemperatureOnLessTheReleasedDegrees() throws Exception {
        install("com.example.chat", "Chat", USER, "/data/app/chat/base.apk", 1000);
        // EXTRA_TEMPERATURE is in tenths of a degree; 412 is handed on as 41 in the tempsend
        // extra.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 412));
        Activity oldHome = Robolectric.buildActivity(project.examp.com.data_conection_clone.MainActivity.class).setup().get();
        // The cooler is started from the other package's MainActivity through button4.
        oldHome.findViewById(R.id.button4).performClick();
        Robolectric.buildActivity(Action_cooler.class, shadowOf(oldHome).getNextStartedActivity()).setup();
        // Action_cooler kills background apps during setup, before any time passes.
        assertEquals("com.example.chat", shadowOf(am).getBackgroundPackage());
        idle(5);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(41L, next.getLongExtra("tempsend", 0));
        Cooler_finish finish = Robolectric.buildActivity(Cooler_finish.class, next).setup().get();
        // Keeps only the digits of the released text; the finish screen must report 4, 5 or 6
        // degrees, and the temperature shown is 41 minus that.
        String released = text(finish, R.id.textView54).replaceAll("\\D", "");
        assertTrue(released.matches("[456]"));
        assertEquals((41 - Integer.parseInt(released)) + " ºC", text(finish, R.id.textView15));
    }

    @Test
    public void cleaningFinishGoesHomeAfterFourSeconds() {
        D_Cleaning_finish finish = Robolectric.buildActivity(D_Cleaning_finish.class).setup().get();
        // Nothing starts within two seconds and home is started by five, so the delay falls
        // between the two.
        idle(2);
        assertEquals(null, shadowOf(finish).getNextStartedActivity());
        idle(3);
        assertEquals(MainActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cleaningFinishLeftEarlyGoesHomeOnlyOnce() {
        // Leaves early once by the back key and once by the icon.
        for (boolean icon : new boolean[]{false, true}) {
            D_Cleaning_finish finish = Robolectric.buildActivity(D_Cleaning_finish.class).setup().get();
            idle(1);
            if (icon) finish.findViewById(R.id.imageView16).performClick();
            else finish.onBackPressed();
            assertEquals(MainActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
            // Passes the timer's deadline; no second home intent may appear after leaving early.
            idle(4);
            assertNull(shadowOf(finish).getNextStartedActivity());
        }
    }

    @Test
    public void sizesAreShownInSteps1024() {
        // BooterRam steps MB to GB to TB at 1024, with grouping and up to two decimals: 3800 /
        // 1024 = 3.71 GB, and 1024 * 1024 MB = 1 TB.
        assertEquals("0 MB", BooterRam.formatMegabytes(0));
        assertEquals("1,023 MB", BooterRam.formatMegabytes(1023));
        assertEquals("3.71 GB", BooterRam.formatMegabytes(3800));
        assertEquals("1 TB", BooterRam.formatMegabytes(1024 * 1024));
        // N_Memory gives 2300 / 1024 = 2.246, shown as 2.25 GB; negative input shows 0 MB.
        assertEquals("2.25 GB", N_Memory.formatSize(2300));
        assertEquals("0 MB", N_Memory.formatSize(-1));
        // ScanSecurity takes bytes: 1536 is 1.5 kB, 2^30 is 1 GB, and 0 is 0 Bytes.
        assertEquals("0 Bytes", ScanSecurity.formatFileSize(0));
        assertEquals("1.5 kB", ScanSecurity.formatFileSize(1536));
        assertEquals("1 GB", ScanSecurity.formatFileSize(1L << 30));
    }

    /**
     * Reads the chart's private data field by reflection and returns the entries of its first data
     * set.
     */
    private static List<? extends PieEntry> slices(BooterRam ram) throws Exception {
        PieData data = (PieData) Views.field(ram.pieChart, "data");
        return ((PieDataSet) data.getDataSetByIndex(0)).getValues();
    }
}
