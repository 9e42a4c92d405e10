// Stand-in for the JSpeedTest end-of-window task (speedtest.RepeatEndTask): stops repeating and the socket, then reports completion.
package speedtest;

import fr.bmartel.speedtest.inter.IRepeatListener;

import java.util.TimerTask;

public class RepeatEndTask extends TimerTask {
    private final RepeatWrapper repeater;
    private final RepeatDownloadListener repeatListener;
    private final IRepeatListener listener;

    public RepeatEndTask(RepeatWrapper repeater, RepeatDownloadListener repeatListener, IRepeatListener listener) {
        this.repeater = repeater;
        this.repeatListener = repeatListener;
        this.listener = listener;
    }

    public void run() {
        SpeedTestClient socket = repeater.socket;
        repeater.repeatDownload = false;
        socket.listeners.remove(repeatListener);
        repeater.timer.cancel();
        listener.onCompletion(repeater.report());
        socket.forceStopTask();
    }
}
