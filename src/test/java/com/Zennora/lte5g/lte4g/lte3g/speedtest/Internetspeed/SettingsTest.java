/*
 * Checks the settings screens reached from home: theme colour, the notification switch with rate
 * and share, and the static DNS editor. openFromHome taps a view on a new home and passes the
 * started intent to start, which checks the class and builds that screen. The hotspot tests reuse
 * both helpers. setUp connects the host to a Wi-Fi network first, so routes that need one are
 * open. colorPrimary resolves the theme attribute on a built screen, showing whether the saved
 * theme was applied when that screen was created.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.TypedValue;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        Host.wifi("HomeWifi", 144);
    }

    /** Clicks a view on a new home screen and starts the screen it opens. */
    static <T extends Activity> T openFromHome(int view, Class<T> screen) {
        // A new home is built on each call, so every opening starts from an empty started queue.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(view).performClick();
        return start(home, screen);
    }

    static <T extends Activity> T start(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early with a clear mismatch when the tap opened some other screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int colorPrimary(Activity screen) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so data holds the final colour rather than a reference to it.
        screen.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void themePickedIsSavedAndAppliedOnOtherScreens() {
        Setting_ThemeColor theme = openFromHome(R.id.imageView052, Setting_ThemeColor.class);
        // On first open, slot 1 is marked.
        assertEquals(View.VISIBLE, theme.checkMark1.getVisibility());
        theme.findViewById(R.id.imageView91).performClick();
        // imageView91 picks a slot and textView136 saves it; the stored n_theme value must be 3.
        theme.findViewById(R.id.textView136).performClick();
        int saved = Host.context().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getInt("n_theme", 0);
        assertEquals(3, saved);

        // The reopened screen comes from the intent that the save started, and the mark has moved
        // to slot 3.
        Setting_ThemeColor reopened = start(theme, Setting_ThemeColor.class);
        assertEquals(View.GONE, reopened.checkMark1.getVisibility());
        assertEquals(View.VISIBLE, reopened.checkMark3.getVisibility());
        // saving again without picking keeps the saved slot
        reopened.findViewById(R.id.textView136).performClick();
        assertEquals(3, Host.context().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getInt("n_theme", 0));

        // Home and hotspot both read the saved slot when created, so both resolve the same primary
        // colour.
        assertEquals(0xFFC62828, colorPrimary(Robolectric.buildActivity(MainActivity.class).setup().get()));
        assertEquals(0xFFC62828, colorPrimary(openFromHome(R.id.imageView56, Hotspot.class)));
    }

    @Test
    public void notificationSwitchPostsAndCancelsItsNotificationAndRateAndShareOpenTheStore() {
        Setting_Noti noti = openFromHome(R.id.textView86, Setting_Noti.class);
        NotificationManager manager = (NotificationManager) noti.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first click posts notification 0 with the app title, its text and a content intent
        // to MainActivity; the second click cancels it.
        noti.switch_noti.performClick();
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals(noti.getString(R.string.app_name), shadowOf(posted).getContentTitle());
        assertEquals("Click here to open app !", shadowOf(posted).getContentText());
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        noti.switch_noti.performClick();
        assertNull(shadowOf(manager).getNotification(0));

        // Rate opens a store view intent naming this package; share wraps an ACTION_SEND in
        // another intent, which is reached through EXTRA_INTENT.
        noti.findViewById(R.id.re_rate).performClick();
        Intent rate = shadowOf(noti).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + noti.getPackageName(), rate.getDataString());
        noti.findViewById(R.id.re_share).performClick();
        Intent share = shadowOf(noti).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + noti.getPackageName()));
    }

    @Test
    public void dnsShowsTheWifiAddressesAndSavesThemAsAStaticConfiguration() {
        WifiManager wifi = (WifiManager) Host.context().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration network = new WifiConfiguration();
        network.SSID = "\"HomeWifi\"";
        // Adds a saved network under the quoted SSID and points the connection at its id, so the
        // editor has a matching network to update; fine location is granted before opening.
        shadowOf(wifi.getConnectionInfo()).setNetworkId(wifi.addNetwork(network));
        shadowOf((Application) Host.context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        Setting_DNS dns = openFromHome(R.id.textView153, Setting_DNS.class);
        // The fields start from the host's current Wi-Fi addresses.
        assertEquals("192.168.1.100", dns.ipEditText.getText().toString());
        assertEquals("192.168.1.1", dns.gatewayEditText.getText().toString());
        assertEquals("192.168.1.1", dns.dns1EditText.getText().toString());
        assertEquals("8.8.8.8", dns.dns2EditText.getText().toString());

        dns.ipEditText.setText("192.168.1.50");
        dns.dns1EditText.setText("1.1.1.1");
        dns.findViewById(R.id.re_save).performClick();
        assertEquals(1, wifi.getConfiguredNetworks().size());   // the saved network itself, no copies
        String configs = wifi.getConfiguredNetworks().toString();
        assertTrue(configs.contains("IP assignment: STATIC"));
        // The static setup holds the edited address with prefix 24, the unchanged gateway, and the
        // DNS servers in order: the edited first, the kept second.
        assertTrue(configs.contains("IP address 192.168.1.50/24 Gateway 192.168.1.1  DNS servers: [ 1.1.1.1 8.8.8.8 ]"));
        assertEquals("Successful change - Reconnect wifi", ShadowToast.getTextOfLatestToast());
        // Success toasts and returns to home.
        assertEquals(MainActivity.class.getName(), shadowOf(dns).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dnsOpensWithNoNetworkAndASaveThatAppliesNothingSaysSo() {
        shadowOf((Application) Host.context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Host.noConnection();
        // The screen is built directly, because with no connection the home tile refuses this
        // route, as the home tests show.
        Setting_DNS dns = Robolectric.buildActivity(Setting_DNS.class).setup().get();
        dns.findViewById(R.id.re_save).performClick();   // no saved network matches
        // A failed save toasts and stays on the screen.
        assertEquals("Change failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dns).getNextStartedActivity());
    }
}
