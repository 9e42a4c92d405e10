// Stand-in for the obfuscated JSpeedTest repeat wrapper (n8.d_2): its state, a(url) downloading on socket l while h is set, and the window's report (c start, i bytes, g downloads, f window ms).
package n8;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.model.SpeedTestMode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Timer;

public class d_2 {
    public List<BigDecimal> a;
    public boolean b, d, h, j, k;
    public long c, e;
    public int f, g;
    public BigDecimal i;
    public Object l;
    public Timer m;
    String url;

    public d_2(g_2 socket) {
        l = socket;
    }

    public void a(String url) {
        this.url = url;
        if (c == 0) c = System.currentTimeMillis();
        if (h) ((g_2) l).startDownload(url);
    }

    SpeedTestReport report() {
        long now = System.currentTimeMillis();
        BigDecimal octet = now > c ? i.multiply(BigDecimal.valueOf(1000)).divide(BigDecimal.valueOf(now - c), 4, RoundingMode.HALF_EVEN) : BigDecimal.ZERO;
        return new SpeedTestReport(SpeedTestMode.DOWNLOAD, f > 0 ? Math.min(100f, 100f * (now - c) / f) : 100f, c, now, 0,
                i.longValue(), octet, octet.multiply(BigDecimal.valueOf(8)), g);
    }
}
