// Stand-in for the older obfuscated JSpeedTest error (d.a.b.g.c_2): wraps the real SpeedTestError.
package d.a.b.g;

import fr.bmartel.speedtest.model.SpeedTestError;

public class c_2 {
    public final SpeedTestError error;

    public c_2(SpeedTestError error) {
        this.error = error;
    }
}
