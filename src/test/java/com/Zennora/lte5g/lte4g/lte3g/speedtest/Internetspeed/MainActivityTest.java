package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import host.Host;
import host.Views;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    @Test
    public void gaugeShowsTheWifiNameAndLinkSpeed() throws Exception {
        Host.wifi("HomeWifi", 144);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(((TextView) home.findViewById(R.id.textView12)).getText().toString().contains("HomeWifi"));
        Object gauge = home.findViewById(R.id.bar1);
        assertEquals(144f, (float) Views.field(gauge, "current"), 0f);
        assertEquals(250f, (float) Views.field(gauge, "max"), 0f);
        assertEquals("Mbps", Views.field(gauge, "unit"));
    }
}
