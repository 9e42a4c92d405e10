/*
 * Opens the internet check screen over a mocked LTE connection. It checks the generation icon, the
 * network name, the unit, and a speed estimate that must fall within a fixed range. It then waits
 * for the IP info list, which fills in the background, and reads its rows through row. row scans
 * the adapter for a label and fails the test when the label is missing.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import project.examp.com.data_conection_clone.wifi.TextPair;

@RunWith(RobolectricTestRunner.class)
public class InternetCheckTest {

    /** The value of the row labelled label in a label/value list. */
    static String row(ListView list, String label) {
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // The cast holds because the adapter's items are TextPair label/value pairs; the scan
            // is linear and the first match wins.
            TextPair pair = (TextPair) rows.getItem(i);
            if (pair.getFirst().equals(label)) return pair.getSecond();
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void showsTheMobileConnectionAndTheIpInfoRows() throws Exception {
        Host.prepare();
        Host.mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        InternetCheck screen = Robolectric.buildActivity(InternetCheck.class,
                SpeedTestTest.fromHome(R.id.textView669, InternetCheck.class)).setup().get();
        assertEquals(R.drawable.i_4g, shadowOf(((ImageView) screen.findViewById(R.id.imageView25)).getDrawable()).getCreatedFromResId());
        assertEquals("LTE", screen.networkText.getText().toString());
        assertEquals("Mbps", screen.unitText.getText().toString());
        int estimate = Integer.parseInt(screen.speedText.getText().toString());
        assertTrue(estimate >= 10 && estimate <= 17);

        ListView list = screen.findViewById(R.id.listview);
        // The list fills asynchronously, so the test polls up to the limit of 30 given to
        // Host.await until all 14 rows are present.
        Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 14, 30);
        assertEquals("success", row(list, "Status"));
        assertEquals("United States", row(list, "Country"));
        assertEquals("127.0.0.1", row(list, "Query"));
    }
}
