/*
 * Tests the ping screen: a click starts pinging the typed host in the background, each reply is
 * listed and charted, and the toggle, back arrow, back key or closing the screen stops it. Replies
 * are made off the UI thread and then posted to the main looper, so the helpers mix virtual looper
 * time with short real sleeps. idle advances a fixed time and then waits for the work already
 * started, while awaitTicking steps in half seconds until a condition holds. points reads the
 * chart's entry count and treats a chart with no data as empty.
 */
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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import g2.PingResult;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class N_PingcmdTest {

    /**
     * Returns only once the first reply is listed, so every test starts from exactly one result.
     */
    private static N_Pingcmd startPinging(ActivityController<N_Pingcmd> controller) throws InterruptedException {
        N_Pingcmd screen = controller.setup().get();
        screen.editText.setText("127.0.0.1");
        screen.findViewById(R.id.textView34).performClick();
        // The click only starts the ping: the reply is listed once the UI thread is free again.
        assertEquals(0, screen.pingResults.size());
        // Polls with the limit of 10 given to Host.await until the background reply arrives.
        Host.await(() -> screen.pingResults.size() == 1, 10);
        return screen;
    }

    private static N_Pingcmd startPinging() throws InterruptedException {
        return startPinging(Robolectric.buildActivity(N_Pingcmd.class));
    }

    /** Lets the given seconds pass, then the real time a tick due in them takes to list its reply. */
    private static void idle(int seconds) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // The real sleep lets a background ping finish and post its reply, and the second idle
        // runs that post.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass in half seconds, as the ping ticks need it, until done holds. */
    private static void awaitTicking(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, 100 seconds of looper time, pass before the wait fails; the short
        // sleep gives the worker real time between rounds.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("not reached");
    }

    private static int points(N_Pingcmd screen) {
        // Before the first point there is no line data at all, which is counted as 0.
        return screen.chart.getLineData() == null ? 0 : screen.chart.getLineData().getDataSetByIndex(0).getEntryCount();
    }

    @Test
    public void pingsTheTypedHostEachSecondOffTheUiThreadListingAndChartingTheRepliesUntilStopped() throws Exception {
        N_Pingcmd screen = startPinging();
        TextView toggle = screen.findViewById(R.id.textView34);
        assertEquals("Stop", toggle.getText().toString());
        assertEquals("Ping : 127.0.0.1", ((TextView) screen.findViewById(R.id.textView35)).getText().toString());
        PingResult reply = screen.pingResults.get(0);
        assertEquals("127.0.0.1 (127.0.0.1)", reply.getFirst());
        assertTrue(reply.getSecond().endsWith(" ms"));
        assertEquals(1, screen.adapter.getCount());

        // Waits until the chart has caught up with the list: more than one point, and exactly one
        // point per reply.
        awaitTicking(() -> points(screen) > 1 && points(screen) == screen.pingResults.size());
        int replies = screen.pingResults.size();
        List<Entry> points = ((LineDataSet) screen.chart.getLineData().getDataSetByIndex(0)).getValues();
        // The point for the latest reply has a positive Y value, so the measured time is actually
        // charted.
        assertTrue(points.get(replies - 1).getY() > 0);

        toggle.performClick();
        assertEquals("Start", toggle.getText().toString());
        // After stopping, three more seconds must bring no new reply.
        idle(3);
        assertEquals(replies, screen.pingResults.size());
    }

    @Test
    public void leavingByTheBackArrowOrTheBackKeyOrClosingTheScreenStopsPinging() throws Exception {
        N_Pingcmd arrow = startPinging();
        arrow.findViewById(R.id.imageView6).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(arrow).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Start", ((TextView) arrow.findViewById(R.id.textView34)).getText().toString());
        N_Pingcmd back = startPinging();
        back.onBackPressed();
        ActivityController<N_Pingcmd> closing = Robolectric.buildActivity(N_Pingcmd.class);
        N_Pingcmd closed = startPinging(closing);
        closing.pause().stop().destroy();
        // One idle covers all three screens, and each must still hold only the reply it had before
        // leaving.
        idle(3);
        assertEquals(1, arrow.pingResults.size());
        assertEquals(1, back.pingResults.size());
        assertEquals(1, closed.pingResults.size());
    }
}
