/*
 * Drives the older package's activities directly, each built by start with an optional intent and
 * read through its views. Host sets the network, memory, storage and installed apps beforehand.
 * Views.field reads gauge values that are drawn rather than shown as text. The two nested shadows
 * change how TelephonyManager and the package manager behave for the tests that name them in
 * @Config. Long runs such as the speed test are waited on with awaitDone, which polls until the
 * start button is enabled again and the gauge reads 100.
 */
package project.examp.com.data_conection_clone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ApplicationPackageManager;
import android.app.KeyguardManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivityTest;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import host.Host;
import host.Views;
import project.examp.com.data_conection_clone.database.ConnectionRecord;
import project.examp.com.data_conection_clone.database.HistoryDbHelper;
import project.examp.com.data_conection_clone.wifi.TextPair;

/** The older package's screens, started as the host would start them (no route of the program reaches them). */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    /**
     * One GiB in bytes, 2^30.
     */
    private static final long GB = 1L << 30;
    private Activity screen;
    /**
     * Kept so that tests can move the same activity through pause, stop, restart and destroy.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    @Test
    public void oldHomeShowsTheGaugeAndOpensItsScreens() throws Exception {
        Host.wifi("HomeWifi", 144);
        start(MainActivity.class, null);
        // The home screen asks for a permission with request code 200 on start.
        assertEquals(200, shadowOf(screen).getLastRequestedPermission().requestCode);
        // The start itself may open other screens, so those are cleared before the route checks
        // read the next started activity.
        shadowOf(screen).clearNextStartedActivities();
        assertTrue(text(R.id.textView12).contains("HomeWifi"));
        // The gauge shows the Wi-Fi link speed, 144 here.
        assertEquals(144f, (float) Views.field(screen.findViewById(R.id.bar1), "current"), 0f);

        // Each pair is a view id and the activity its click must open.
        MainActivityTest.checkRoutes(screen, "button3 BooterRam button4 Action_cooler button5 ScanSecurity imageView10 SpeedTest"
                + " imageView4 Analysis imageView13 Boost_Wifi_v1 imageView56 Hotspot imageView70 Detail_app re_language"
                + " Setting_Noti re_hisConect History_connection imageView6 n_BoostWifi imageView DetailWifi", null);
        screen.findViewById(R.id.re_speedtest).performClick();
        // This tile opens the system data-usage settings, not an app screen.
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", next().getComponent().getClassName());
        screen.onBackPressed();
        assertTrue(next().getComponent().getClassName().endsWith(".ExitApp"));

        // Back from the screen opened: the status is polled again.
        controller.pause().stop();
        Host.wifi("OfficeWifi", 72);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(R.id.textView12).contains("OfficeWifi"));
        assertEquals(72f, (float) Views.field(screen.findViewById(R.id.bar1), "current"), 0f);

        // A result of -1 is PERMISSION_DENIED; denial closes the home screen.
        screen.onRequestPermissionsResult(200, new String[]{"x"}, new int[]{-1});
        assertTrue(screen.isFinishing());
    }

    @Test
    public void speedTestMeasuresOverWifiAndKeepsTheRun() throws Exception {
        Host.wifi("HomeWifi", 144);
        start(SpeedTest.class, null);
        awaitDone();
        assertEquals("144 Mbps", text(R.id.textView83));
        // No outside host answers a ping here, and the host's traffic counters stand still: neither
        // the ping nor the upload has anything measured to show.
        assertEquals("0", text(R.id.textView14));
        // The upload reads 0 with two decimals, and either decimal mark is accepted because it
        // depends on the locale.
        assertTrue(text(R.id.textView20).matches("0[.,]00"));
        assertFalse(text(R.id.textView101).isEmpty());
        assertFalse(text(R.id.textView100).isEmpty());
        List<ConnectionRecord> runs = new HistoryDbHelper(Host.context()).loadHistory();
        assertEquals(1, runs.size());
        assertTrue(runs.get(0).getName().contains("HomeWifi"));
        assertEquals("144 Mbps", runs.get(0).getSpeed());
        // The stored ping is the shown ping with " ms" added.
        assertEquals(text(R.id.textView14) + " ms", runs.get(0).getPing());
    }

    @Test
    public void speedTestOfflineLetsTheTestBeStartedOnceConnected() throws Exception {
        Host.noConnection();
        start(SpeedTest.class, null);
        View button = screen.findViewById(R.id.button4);
        assertTrue(button.isEnabled());
        // Offline, a click does not start a run: the button stays enabled and keeps its label.
        button.performClick();
        assertTrue(button.isEnabled());
        assertEquals(screen.getString(R.string.m_test), text(R.id.button4));

        Host.wifi("HomeWifi", 144);
        button.performClick();
        // Once connected, a click disables the button for the length of the run.
        assertFalse(button.isEnabled());
        awaitDone();
        assertEquals("144 Mbps", text(R.id.textView83));
    }

    @Test
    public void speedTestWithItsServerUnreachableShowsNothingMeasured() throws Exception {
        // Port 0 gets a free port, which closes again at the end of the block, so the proxy points
        // at a port that refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        Host.wifi("HomeWifi", 144);
        start(SpeedTest.class, null);
        awaitDone();
        // With the server unreachable, download and upload both show 0.
        assertEquals("0", text(R.id.textView18));
        assertEquals("0", text(R.id.textView20));

        Host.mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        screen.findViewById(R.id.button4).performClick();
        awaitDone();
        // A second run over mobile still ends, and its upload shows 0 with two decimals.
        assertTrue(text(R.id.textView20).matches("0[.,]00"));
    }

    @Test
    @Config(shadows = NoCellAccess.class)
    public void speedTestOnMobileRunsWithoutAccessToCellInfo() throws Exception {
        Host.mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        start(SpeedTest.class, null);
        awaitDone();
        // Over mobile, the run is stored under the network subtype name.
        assertEquals("LTE", new HistoryDbHelper(Host.context()).loadHistory().get(0).getName());
        // The signal text falls back to m_no_signal_all when cell info is refused.
        assertEquals(screen.getString(R.string.m_no_signal_all), text(R.id.textView99));
    }

    @Test
    public void moreAnalysicListsTheWifiLink() throws Exception {
        Host.wifi("HomeWifi", 144);
        start(More_Analysic.class, null);
        // " - " is the placeholder until the data arrives; the wait allows up to 30 s.
        Host.await(() -> !text(R.id.textView105).equals(" - "), 30);
        ListView rows = screen.findViewById(R.id.listview);
        assertEquals(11, rows.getAdapter().getCount());
        // Rows 5 and 8 show the IP address and gateway set in Host.wifi's DhcpInfo.
        assertEquals("192.168.1.100", ((TextPair) rows.getAdapter().getItem(5)).getSecond());
        assertEquals("192.168.1.1", ((TextPair) rows.getAdapter().getItem(8)).getSecond());
        assertTrue(text(R.id.textView104).contains("HomeWifi"));
        int signal = (int) Views.field(screen.findViewById(R.id.arc_progress1), "progress");
        // Only a range is checked for the signal arc at an rssi of -55.
        assertTrue(signal >= 45 && signal <= 84);
        screen.onBackPressed();
        assertTrue(next().getComponent().getClassName().endsWith(".Analysis"));
    }

    @Test
    public void booterRamShowsMemoryAndStorageThenCleans() throws Exception {
        MainActivityTest.installApp("com.example.notes", "Notes");
        ActivityManager am = (ActivityManager) Host.context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 2 * GB;
        shadowOf(am).setMemoryInfo(memory);
        start(BooterRam.class, null);
        assertTrue(text(R.id.textView19).endsWith(" : 2 GB"));
        // From the StatFs numbers in Host.prepare, 61.04 Gb total, 38.15 Gb used and 22.89 GB
        // free.
        assertTrue(text(R.id.textView22).endsWith(" : 61.04 Gb"));
        assertTrue(text(R.id.textView21).endsWith(" : 38.15 Gb"));
        assertTrue(text(R.id.textView20).endsWith(" : 22.89 GB"));

        // Available memory rises by half a GiB before the clean, so 512.0 MB is shown as freed.
        memory.availMem = 2 * GB + GB / 2;
        screen.findViewById(R.id.button2).performClick();
        // The clean kills the background processes of the installed app.
        assertEquals("com.example.notes", shadowOf(am).getBackgroundPackage());
        assertTrue(text(R.id.textView25).contains(" 512.0 MB "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second, the clean button hides and the result area shows.
        assertEquals(View.GONE, screen.findViewById(R.id.button2).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.re_text_fi).getVisibility());
        screen.findViewById(R.id.textView57).performClick();
        assertTrue(next().getComponent().getClassName().endsWith(".n_ListAppClose_Rambooster"));
    }

    @Test
    public void wifiAutomaticSwitchesWifiByItsRules() throws Exception {
        WifiManager wifi = (WifiManager) Host.context().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        start(WifiAutomatic.class, null);
        // With Wi-Fi off, the screen-off rule turns it on within a second.
        screen.findViewById(R.id.screenOFF).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(wifi.isWifiEnabled());

        shadowOf((KeyguardManager) Host.context().getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        // With the keyguard locked, the device-unlock rule turns Wi-Fi off.
        screen.findViewById(R.id.re_device_unlock).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(wifi.isWifiEnabled());

        screen.findViewById(R.id.show_analogclock).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A new instance shows the saved time, so the picked time is stored, not just shown.
        start(WifiAutomatic.class, null);
        assertEquals("7:05", text(R.id.tv_time_everyday));
    }

    @Test
    public void wifiAutomaticStopsSwitchingOnceDestroyed() throws Exception {
        WifiManager wifi = (WifiManager) Host.context().getSystemService(Context.WIFI_SERVICE);
        start(WifiAutomatic.class, null);
        screen.findViewById(R.id.screenOFF).performClick();
        // After destroy, no pending switch may turn Wi-Fi back on.
        controller.pause().stop().destroy();
        wifi.setWifiEnabled(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(wifi.isWifiEnabled());
    }

    @Test
    @Config(shadows = CacheCleaner.class)
    public void scanSecurityListsUserAppsAndCleansTheCache() throws Exception {
        MainActivityTest.installApp("com.example.notes", "Notes");
        start(ScanSecurity.class, null);
        ListView apps = screen.findViewById(R.id.listview);
        // Only the installed user app is listed.
        assertEquals(1, apps.getAdapter().getCount());
        assertEquals("Notes", ((ListItem) apps.getAdapter().getItem(0)).getTitle());
        apps.performItemClick(null, 0, 0);
        Intent info = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        // A click opens the app's system details page for its package.
        assertEquals("package:com.example.notes", info.getDataString());

        screen.findViewById(R.id.button10).performClick();
        // The clean asks the package manager to free Long.MAX_VALUE bytes.
        assertEquals(Long.MAX_VALUE, CacheCleaner.asked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        // After 350 ms the progress dialog reads "1 / 1"; 300 ms later the finish screen opens.
        assertEquals("1 / 1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView33)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(next().getComponent().getClassName().endsWith(".Finish_Cache"));
    }

    @Test
    public void coolerFinishShowsTheCooledTemperature() throws Exception {
        // The start temperature, 42, is passed as a long extra under "tempsend".
        start(Cooler_finish.class, new Intent(Host.context(), Cooler_finish.class).putExtra("tempsend", 42L));
        String shown = text(R.id.textView15);
        int cooled = 42 - Integer.parseInt(shown.substring(0, shown.indexOf(' ')));
        // The shown value is 4 to 6 degrees below 42; for example, "37 ..." gives 5.
        assertTrue(cooled >= 4 && cooled <= 6);
        assertEquals(screen.getString(R.string.m_release) + " - " + cooled + " \u00baC", text(R.id.textView54));
        screen.findViewById(R.id.imageView55).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    private void start(Class<? extends Activity> type, Intent intent) {
        // setup runs create, start and resume; a null intent gets a default one.
        controller = Robolectric.buildActivity(type, intent).setup();
        screen = controller.get();
        // Idling for 100 ms lets work posted during startup run before checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void awaitDone() throws InterruptedException {
        Host.await(() -> {
            try {
                // Done means the button is enabled again and the gauge reads 100. The lambda
                // cannot throw checked exceptions, so reflection errors fail as assertions.
                return screen.findViewById(R.id.button4).isEnabled() && (float) Views.field(screen.findViewById(R.id.bar1), "current") == 100f;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }, 90);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(screen).getNextStartedActivity();
    }

    /** A device that refuses cell info to an app without fine location, as Android does. */
    @Implements(TelephonyManager.class)
    public static class NoCellAccess extends ShadowTelephonyManager {
        @Implementation
        protected List<CellInfo> getAllCellInfo() {
            throw new SecurityException("getAllCellInfo needs ACCESS_FINE_LOCATION");
        }
    }

    /** Records the free-storage request that reaches the package manager. */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class CacheCleaner extends ShadowApplicationPackageManager {
        /**
         * Static, because Robolectric makes the shadow instance and the test has no handle to it.
         */
        static long asked;

        @Implementation
        protected void freeStorageAndNotify(long size, IPackageDataObserver observer) {
            asked = size;
        }
    }
}
