package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import g2.PingResult;

@RunWith(RobolectricTestRunner.class)
public class N_PingcmdTest {

    private static N_Pingcmd startPinging() {
        N_Pingcmd screen = Robolectric.buildActivity(N_Pingcmd.class).setup().get();
        screen.editText.setText("127.0.0.1");
        screen.findViewById(R.id.textView34).performClick();
        return screen;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void pingsTheTypedHostEachSecondListingAndChartingTheRepliesUntilStopped() {
        N_Pingcmd screen = startPinging();
        TextView toggle = screen.findViewById(R.id.textView34);
        assertEquals("Stop", toggle.getText().toString());
        assertEquals("Ping : 127.0.0.1", ((TextView) screen.findViewById(R.id.textView35)).getText().toString());
        assertEquals(1, screen.listItemArraySize.size());
        PingResult reply = screen.listItemArraySize.get(0);
        assertEquals("127.0.0.1 (127.0.0.1)", reply.getFirst());
        assertTrue(reply.getSecond().endsWith(" ms"));
        assertEquals(1, screen.adapter.getCount());

        idle(2);
        int replies = screen.listItemArraySize.size();
        assertTrue(replies > 1);
        List<? extends i4.f_2> points = screen.chart.getLineData().i.get(0).o;
        assertEquals(replies, points.size());
        assertTrue(points.get(replies - 1).y > 0);

        toggle.performClick();
        assertEquals("Start", toggle.getText().toString());
        idle(3);
        assertEquals(replies, screen.listItemArraySize.size());
    }

    @Test
    public void leavingByTheBackArrowOrTheBackKeyStopsPinging() {
        N_Pingcmd arrow = startPinging();
        arrow.findViewById(R.id.imageView6).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(arrow).getNextStartedActivity().getComponent().getClassName());
        N_Pingcmd back = startPinging();
        back.onBackPressed();
        idle(3);
        assertEquals(1, arrow.listItemArraySize.size());
        assertEquals(1, back.listItemArraySize.size());
    }
}
