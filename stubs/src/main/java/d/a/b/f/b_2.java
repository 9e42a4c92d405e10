// Stand-in for the older obfuscated JSpeedTest listener (d.a.b.f.b_2): the real ISpeedTestListener, its callbacks under the short names.
package d.a.b.f;

import d.a.b.c_2;
import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

public interface b_2 extends ISpeedTestListener {
    void a(float percent, c_2 report);

    void a(c_2 report);

    void a(d.a.b.g.c_2 error, String message);

    default void onProgress(float percent, SpeedTestReport report) {
        a(percent, new c_2(report));
    }

    default void onCompletion(SpeedTestReport report) {
        a(new c_2(report));
    }

    default void onError(SpeedTestError error, String message) {
        a(new d.a.b.g.c_2(error), message);
    }
}
