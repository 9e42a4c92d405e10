/*
 * Opens the hotspot screen from its home tile and checks what it shows and what its switch does.
 * setUp resets the host, connects a Wi-Fi network and keeps the "ConnectInfo_clone" preferences,
 * where the switch state is stored under "std_a". Both the hotspot screen and the home label read
 * that key. The first test sets an access point configuration, flips the switch, then checks the
 * saved value, the revealed view, the opened wireless settings and a fresh home screen. The second
 * test presets the saved state with no configuration and expects no switching.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class HotspotTest {

    /**
     * This is the same preferences file the screens use, so a test can preset a value before
     * opening a screen or read it after a click.
     */
    private SharedPreferences state;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        Host.wifi("HomeWifi", 144);
        state = Host.context().getSharedPreferences("ConnectInfo_clone", Context.MODE_PRIVATE);
    }

    /** Every screen the activity started, in order (drained). */
    private static String started(Hotspot hotspot) {
        StringBuilder actions = new StringBuilder();
        // Pops intents until the shadow queue is empty, so a later call sees only the screens
        // started after this one.
        for (Intent i; (i = shadowOf(hotspot).getNextStartedActivity()) != null; ) actions.append(i.getAction()).append(' ');
        return actions.toString();
    }

    @Test
    public void showsTheHotspotNameAndSwitchesItForTheHomeLabel() throws Exception {
        WifiConfiguration ap = new WifiConfiguration();
        ap.SSID = "MyHotspot";
        ap.preSharedKey = "secret123";
        WifiManager wifi = (WifiManager) Host.context().getSystemService(Context.WIFI_SERVICE);
        // Called by reflection because the method is not part of the public SDK; the screen then
        // reads this configuration back.
        WifiManager.class.getMethod("setWifiApConfiguration", WifiConfiguration.class).invoke(wifi, ap);

        Hotspot hotspot = SettingsTest.openFromHome(R.id.imageView56, Hotspot.class);
        assertEquals("MyHotspot", hotspot.ssidField.getText().toString());
        assertEquals("secret123", hotspot.passwordField.getText().toString());
        Switch toggle = hotspot.findViewById(R.id.switch1);
        assertFalse(toggle.isChecked());
        assertEquals(View.GONE, hotspot.findViewById(R.id.re_ware).getVisibility());
        // Drains whatever opening the screen started, so the check after the click sees only the
        // wireless settings intent.
        started(hotspot);

        toggle.performClick();
        assertEquals(1, state.getInt("std_a", 0));
        assertEquals(View.VISIBLE, hotspot.findViewById(R.id.re_ware).getVisibility());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS + " ", started(hotspot));
        // A newly built home screen reads the saved state, which shows that the switch result
        // outlives the hotspot screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ON", ((TextView) home.findViewById(R.id.textView114)).getText().toString());
    }

    @Test
    public void opensWithoutAHotspotConfigurationAndShowsTheSavedStateWithoutSwitching() {
        // commit writes synchronously, so the value is in place before the screen is built and
        // reads it.
        state.edit().putInt("std_a", 1).commit();
        Hotspot hotspot = SettingsTest.openFromHome(R.id.imageView56, Hotspot.class);
        assertEquals("", hotspot.ssidField.getText().toString());
        assertTrue(((Switch) hotspot.findViewById(R.id.switch1)).isChecked());
        assertFalse(started(hotspot).contains(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
