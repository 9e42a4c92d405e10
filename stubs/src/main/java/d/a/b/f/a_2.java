// Stand-in for the older obfuscated JSpeedTest repeat listener (d.a.b.f.a_2): the real IRepeatListener, a = completion, b = report.
package d.a.b.f;

import d.a.b.c_2;
import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.IRepeatListener;

public interface a_2 extends IRepeatListener {
    void a(c_2 report);

    void b(c_2 report);

    default void onCompletion(SpeedTestReport report) {
        a(new c_2(report));
    }

    default void onReport(SpeedTestReport report) {
        b(new c_2(report));
    }
}
