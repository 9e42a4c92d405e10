// Stand-in for the obfuscated JSpeedTest repeat listener (n8.a_2): counts each finished download into the window and starts the next one.
package n8;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import java.math.BigDecimal;

public class a_2 implements ISpeedTestListener {
    private final d_2 repeater;

    public a_2(d_2 repeater) {
        this.repeater = repeater;
    }

    public void onCompletion(SpeedTestReport report) {
        repeater.g++;
        repeater.i = repeater.i.add(BigDecimal.valueOf(report.getTotalPacketSize()));
        // Started from a fresh thread: the finished task still closes its socket after this callback.
        new Thread(() -> repeater.a(repeater.url)).start();
    }

    public void onProgress(float percent, SpeedTestReport report) {
    }

    public void onError(SpeedTestError error, String message) {
    }
}
