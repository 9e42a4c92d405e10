// Stand-in for the older obfuscated JSpeedTest report (d.a.b.c_2): wraps the real SpeedTestReport; c() is the bit rate.
package d.a.b;

import fr.bmartel.speedtest.SpeedTestReport;

import java.math.BigDecimal;

public class c_2 {
    public final SpeedTestReport report;

    public c_2(SpeedTestReport report) {
        this.report = report;
    }

    public BigDecimal c() {
        return report.getTransferRateBit();
    }
}
