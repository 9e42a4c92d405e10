/*
 * Presses button8 on Test_Update_connection and waits for the result view to read a bare rate such
 * as "12.5 Mbps", which marks the end, then checks that the rate is positive.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class Test_Update_connectionTest {

    @Test
    public void testButtonShowsTheRateMeasuredAtTheEnd() throws Exception {
        Host.prepare();
        Test_Update_connection screen = Robolectric.buildActivity(Test_Update_connection.class).setup().get();
        screen.findViewById(R.id.button8).performClick();
        // Progress reads "<percent>%  <rate> Mbps"; the end shows the rate alone.
        Host.await(() -> screen.speedTestResultView.getText().toString().matches("[0-9.]+ Mbps"), 60);
        // The text before the space is the rate.
        assertTrue(Float.parseFloat(screen.speedTestResultView.getText().toString().split(" ")[0]) > 0);
    }
}
