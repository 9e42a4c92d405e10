// Stand-in for the obfuscated JSpeedTest end-of-window task (n8.b_2): stops repeating and the socket, then reports completion.
package n8;

import fr.bmartel.speedtest.inter.IRepeatListener;

import java.util.TimerTask;

public class b_2 extends TimerTask {
    private final d_2 repeater;
    private final a_2 repeatListener;
    private final IRepeatListener listener;

    public b_2(d_2 repeater, a_2 repeatListener, IRepeatListener listener) {
        this.repeater = repeater;
        this.repeatListener = repeatListener;
        this.listener = listener;
    }

    public void run() {
        g_2 socket = (g_2) repeater.l;
        repeater.h = false;
        socket.d.remove(repeatListener);
        repeater.m.cancel();
        listener.onCompletion(repeater.report());
        socket.forceStopTask();
    }
}
