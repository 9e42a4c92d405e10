/*
 * Checks the scheduled Wi-Fi switching of WifiAutomatic. Times chosen in its TimePickerDialogs
 * must be shown and saved, and with a box ticked the Wi-Fi goes on or off once the device clock
 * reads that time. The clock is moved by swapping the default time zone, and the main looper is
 * advanced so scheduled work runs. The lock options are checked against KeyguardManager lock
 * changes, and a destroyed screen must switch nothing.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class WifiAutomaticTest {

    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        Host.wifi("HomeWifi", 144);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The device's zone is set so that its clock reads hour:minute:00 now. */
    private static void clockReads(int hour, int minute) {
        // Offset that makes the clock read hour:minute:00.1 now; the extra 100 ms lands just past
        // the minute. E.g. at 10:00 UTC and a target of 7:05 the raw value is -10,499,900,
        // floorMod gives 75,900,100, and being over 12 h it folds back to -10,499,900, a zone 2 h
        // 55 min behind UTC.
        long offset = Math.floorMod((hour * 60L + minute) * 60_000L + 100 - System.currentTimeMillis(), 86_400_000L);
        // A fixed-offset SimpleTimeZone has no daylight saving, so the clock reads the target
        // whatever the date.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43_200_000L ? offset - 86_400_000L : offset), "Host"));
    }

    private static void pick(int row, int hour, int minute, WifiAutomatic screen) {
        screen.findViewById(row).performClick();
        // The tap opens the picker; the latest dialog shown is taken to be it.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void pickedTimesAreSavedShownAndSwitchTheWifi() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.imageView4212).performClick();
        home.onRequestPermissionsResult(200, home.locationPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        WifiAutomatic screen = SettingsTest.start(home, WifiAutomatic.class);
        // Defaults before anything is picked.
        assertEquals("6:00", screen.onTimeText.getText().toString());
        assertEquals("8:00", screen.offTimeText.getText().toString());

        pick(R.id.show_analogclock, 7, 5, screen);
        pick(R.id.wifioff, 22, 30, screen);
        assertEquals("7:05", screen.onTimeText.getText().toString());
        assertEquals("22:30", screen.offTimeText.getText().toString());
        // Each key stores the same h:mm text as shown, with an unpadded hour as in 7:05.
        assertEquals("7:05", screen.getPref(screen.onTimeKey));
        assertEquals("22:30", screen.getPref(screen.offTimeKey));
        screen.wifiOnBox.performClick();
        screen.wifiOffBox.performClick();

        WifiManager wifi = (WifiManager) Host.context().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi off first, so only the 7:05 schedule can turn it back on.
        wifi.setWifiEnabled(false);
        Host.await(() -> {
            // The zone is set again on each try because real time keeps moving while the looper
            // idles.
            clockReads(7, 5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return wifi.isWifiEnabled();
        }, 30);
        Host.await(() -> {
            clockReads(22, 30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !wifi.isWifiEnabled();
        }, 30);
    }

    @Test
    public void lockOptionsActOnALockChangeSoTheScheduleHoldsAndAClosedScreenSwitchesNothing() throws Exception {
        ActivityController<WifiAutomatic> controller = Robolectric.buildActivity(WifiAutomatic.class).setup();
        WifiAutomatic screen = controller.get();
        WifiManager wifi = (WifiManager) Host.context().getSystemService(Context.WIFI_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) Host.context().getSystemService(Context.KEYGUARD_SERVICE);
        pick(R.id.wifioff, 22, 30, screen);
        screen.wifiOffBox.performClick();
        screen.deviceUnlockBox.performClick();   // off when locked
        screen.screenOffBox.performClick();      // on when unlocked; the device is unlocked
        Host.await(() -> {
            clockReads(22, 30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !wifi.isWifiEnabled();
        }, 30);
        // Noon and two idle seconds must not undo the 22:30 switch, since the lock options act
        // only on a lock change.
        clockReads(12, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(wifi.isWifiEnabled());

        // With the Wi-Fi on again, locking turns it off and unlocking turns it back on.
        wifi.setWifiEnabled(true);
        shadowOf(keyguard).setKeyguardLocked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(wifi.isWifiEnabled());
        shadowOf(keyguard).setKeyguardLocked(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(wifi.isWifiEnabled());

        // After destroy, three passes at 22:30 leave the Wi-Fi on: nothing left behind by the
        // closed screen switches it.
        controller.pause().stop().destroy();   // as on rotation
        for (int i = 0; i < 3; i++) {
            clockReads(22, 30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(wifi.isWifiEnabled());
        }
    }
}
