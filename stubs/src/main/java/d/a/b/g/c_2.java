// Stand-in for the older obfuscated JSpeedTest error (d.a.b.g.c_2): made from the real SpeedTestError, which no listener reads.
package d.a.b.g;

import fr.bmartel.speedtest.model.SpeedTestError;

public class c_2 {
    public c_2(SpeedTestError error) {
    }
}
