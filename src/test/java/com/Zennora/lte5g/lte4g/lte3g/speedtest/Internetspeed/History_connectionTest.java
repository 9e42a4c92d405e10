/*
 * Runs a speed test on a host Wi-Fi named HomeWifi at 144 Mbps, then opens the history screen from
 * home. It checks that the saved run appears with its speed, the same ping the test screen showed,
 * and the Wi-Fi icon. Clearing goes through a confirmation dialog: the negative button keeps the
 * list, and the positive one empties it and reveals the empty view.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class History_connectionTest {

    /**
     * Clicks the delete icon, presses the chosen dialog button, then drains the main looper so any
     * posted list update applies before the next assertion.
     */
    private static void answer(History_connection screen, int button) {
        screen.findViewById(R.id.imageView25).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheSavedRunsAndEmptiesOnlyOnConfirmation() throws Exception {
        Host.prepare();
        Host.wifi("HomeWifi", 144);
        SpeedTest run = Robolectric.buildActivity(SpeedTest.class, SpeedTestTest.tileIntent()).setup().get();
        // The start button is enabled again once the run is done, so waiting for it means the
        // result has been saved.
        Host.await(() -> run.startButton.isEnabled(), 60);
        // Takes the ping from the test screen so the history row is compared with the same value.
        String ping = SpeedTestTest.text(run.getWindow().getDecorView(), R.id.textView14) + " ms";

        History_connection screen = Robolectric.buildActivity(History_connection.class,
                SpeedTestTest.fromHome(R.id.textView85, History_connection.class)).setup().get();
        ListAdapter rows = screen.historyList.getAdapter();
        assertEquals(1, rows.getCount());
        View row = rows.getView(0, null, screen.historyList);
        assertEquals("144 Mbps", SpeedTestTest.text(row, R.id.textView25));
        assertEquals(ping, SpeedTestTest.text(row, R.id.textView24));
        // Compares the resource the row icon was created from, which marks the run as made on
        // Wi-Fi.
        assertEquals(R.drawable.conn_wifi_1, shadowOf(((ImageView) row.findViewById(R.id.imageView18)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, screen.emptyView.getVisibility());

        // The negative answer must leave the saved run in place.
        answer(screen, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, screen.historyList.getAdapter().getCount());
        answer(screen, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, screen.historyList.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }
}
