// Stand-in for the JSpeedTest repeat wrapper with its state in reach (speedtest.RepeatWrapper): startDownload(url) downloads on the socket
// while repeatDownload is set, and report() gives the window's report (from startDate, packetSize bytes, requestCount downloads, repeatWindow ms).
package speedtest;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.model.SpeedTestMode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Timer;

public class RepeatWrapper {
    public List<BigDecimal> transferRateList;
    public boolean repeatFinished, repeatUpload, repeatDownload, firstDownload, firstUpload;
    public long tempPacketSize, startDate;
    public int repeatWindow, requestCount;
    public BigDecimal packetSize;
    public final SpeedTestClient socket;
    public Timer timer;
    String url;

    public RepeatWrapper(SpeedTestClient socket) {
        this.socket = socket;
    }

    public void startDownload(String url) {
        this.url = url;
        if (startDate == 0) startDate = System.currentTimeMillis();
        if (repeatDownload) socket.startDownload(url);
    }

    SpeedTestReport report() {
        long now = System.currentTimeMillis();
        BigDecimal octet = now > startDate ? packetSize.multiply(BigDecimal.valueOf(1000)).divide(BigDecimal.valueOf(now - startDate), 4, RoundingMode.HALF_EVEN) : BigDecimal.ZERO;
        return new SpeedTestReport(SpeedTestMode.DOWNLOAD, repeatWindow > 0 ? Math.min(100f, 100f * (now - startDate) / repeatWindow) : 100f, startDate, now, 0,
                packetSize.longValue(), octet, octet.multiply(BigDecimal.valueOf(8)), requestCount);
    }
}
