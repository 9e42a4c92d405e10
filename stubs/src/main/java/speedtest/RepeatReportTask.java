// Stand-in for the JSpeedTest periodic report task (speedtest.RepeatReportTask): hands the report over the window so far to the listener while repeating.
package speedtest;

import fr.bmartel.speedtest.inter.IRepeatListener;

import java.util.TimerTask;

public class RepeatReportTask extends TimerTask {
    private final RepeatWrapper repeater;
    private final IRepeatListener listener;

    public RepeatReportTask(RepeatWrapper repeater, IRepeatListener listener) {
        this.repeater = repeater;
        this.listener = listener;
    }

    public void run() {
        if (repeater.repeatDownload) listener.onReport(repeater.report());
    }
}
