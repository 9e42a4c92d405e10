// Stand-in for the obfuscated JSpeedTest periodic report task (n8.c_2): hands the report over the window so far to the listener while repeating.
package n8;

import fr.bmartel.speedtest.inter.IRepeatListener;

import java.util.TimerTask;

public class c_2 extends TimerTask {
    private final d_2 repeater;
    private final IRepeatListener listener;

    public c_2(d_2 repeater, IRepeatListener listener) {
        this.repeater = repeater;
        this.listener = listener;
    }

    public void run() {
        if (repeater.h) listener.onReport(repeater.report());
    }
}
