// Stand-in for the JSpeedTest repeat listener (speedtest.RepeatDownloadListener): counts each finished download into the window and starts the next one.
package speedtest;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import java.math.BigDecimal;

public class RepeatDownloadListener implements ISpeedTestListener {
    private final RepeatWrapper repeater;

    public RepeatDownloadListener(RepeatWrapper repeater) {
        this.repeater = repeater;
    }

    public void onCompletion(SpeedTestReport report) {
        repeater.requestCount++;
        repeater.packetSize = repeater.packetSize.add(BigDecimal.valueOf(report.getTotalPacketSize()));
        // Started from a fresh thread: the finished task still closes its socket after this callback.
        new Thread(() -> repeater.startDownload(repeater.url)).start();
    }

    public void onProgress(float percent, SpeedTestReport report) {
    }

    public void onError(SpeedTestError error, String message) {
    }
}
