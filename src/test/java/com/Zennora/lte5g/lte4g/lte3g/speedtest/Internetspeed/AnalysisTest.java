/*
 * Robolectric tests for the Wi-Fi analysis screens, on a host prepared with a network named
 * HomeWifi at 144 Mbps. One test opens Analysis from the home screen. It checks the signal arc,
 * the eleven detail rows and the provider line, then follows an icon to List_Other_Wifi and checks
 * both scanned networks. The other test opens DetailWifi and checks its RSSI and DHCP rows. The
 * provider line fills in after setup, so those checks poll with Host.await instead of asserting at
 * once.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import host.Views;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        Host.wifi("HomeWifi", 144);
    }

    /**
     * Returns the current text of the TextView with this id; it throws ClassCastException if the
     * view is another type.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheWifiDetailsAndProviderAndOpensTheNetworksInRange() throws Exception {
        Analysis screen = Robolectric.buildActivity(Analysis.class, SpeedTestTest.fromHome(R.id.textView33, Analysis.class)).setup().get();
        assertTrue(text(screen, R.id.textView104).contains("HomeWifi"));
        // Reads the arc view's private progress field by reflection; the test accepts any
        // percentage from 45 to 84 rather than one exact value.
        int percent = (int) Views.field(screen.findViewById(R.id.arc_progress1), "progress");
        assertTrue(percent >= 45 && percent <= 84);
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(11, list.getAdapter().getCount());
        // Row lookups go by label, so the checks do not depend on the row order among the eleven
        // rows.
        assertEquals("144", InternetCheckTest.row(list, screen.getString(R.string.m_speed)));
        assertEquals("02:00:00:00:01:00", InternetCheckTest.row(list, "BSSID"));
        assertEquals("192.168.1.100", InternetCheckTest.row(list, "IP Address"));
        assertEquals("255.255.255.0", InternetCheckTest.row(list, "Subnet mask"));
        // Polls until the provider line ends with the country, because it arrives later than
        // activity setup.
        Host.await(() -> text(screen, R.id.textView105).endsWith(" - United States"), 30);

        screen.findViewById(R.id.imageView4).performClick();
        // The click only queues an intent; the test takes it from the shadow and builds the target
        // screen from it itself.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(List_Other_Wifi.class.getName(), intent.getComponent().getClassName());
        List_Other_Wifi networks = Robolectric.buildActivity(List_Other_Wifi.class, intent).setup().get();
        ListView rows = networks.findViewById(R.id.wifi_scan_list);
        assertEquals(2, rows.getAdapter().getCount());
        View home = rows.getAdapter().getView(0, null, rows);
        View neighbour = rows.getAdapter().getView(1, null, rows);
        assertEquals("HomeWifi", SpeedTestTest.text(home, R.id.textView40));
        // Each scan row ends with RSSI and quality label: the home network's -55 is rated m_good,
        // and the neighbour's -82 below is rated m_very_weak.
        assertTrue(SpeedTestTest.text(home, R.id.textView43).endsWith("-55/" + screen.getString(R.string.m_good)));
        // imageView65 is expected visible only on the HomeWifi row and gone on the neighbour's.
        assertEquals(View.VISIBLE, home.findViewById(R.id.imageView65).getVisibility());
        assertEquals("Neighbour", SpeedTestTest.text(neighbour, R.id.textView40));
        assertTrue(SpeedTestTest.text(neighbour, R.id.textView43).endsWith("-82/" + screen.getString(R.string.m_very_weak)));
        assertEquals(View.GONE, neighbour.findViewById(R.id.imageView65).getVisibility());
    }

    @Test
    public void wifiDetailsFromTheHomeScreenListTheDhcpValuesAndProvider() throws Exception {
        // DetailWifi is built but held as More_Analysic, so DetailWifi must be a subtype of it;
        // the same view ids are then read.
        More_Analysic screen = Robolectric.buildActivity(DetailWifi.class, SpeedTestTest.fromHome(R.id.imageView, DetailWifi.class)).setup().get();
        assertTrue(text(screen, R.id.textView104).contains("HomeWifi"));
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("-55", InternetCheckTest.row(list, "Rssi"));
        assertEquals("192.168.1.1", InternetCheckTest.row(list, "Gateway"));
        assertEquals("86400", InternetCheckTest.row(list, "Lease time"));
        Host.await(() -> text(screen, R.id.textView105).endsWith(" - United States"), 30);
    }
}
