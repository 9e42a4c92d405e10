// Stand-in for the obfuscated JSpeedTest socket (n8.g_2): the real fr.bmartel SpeedTestSocket, whose events go to the listeners in d.
package n8;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class g_2 extends SpeedTestSocket {
    public final List<ISpeedTestListener> d = new CopyOnWriteArrayList<>();
    public final d_2 g = new d_2(this);
    public final i_2 h = new i_2(this);
    public int k = -1;

    public g_2() {
        // The JVM's http.proxyHost setting applies here as it does to HttpURLConnection.
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null) setProxyServer("http://" + proxyHost + ":" + System.getProperty("http.proxyPort", "80"));
        addSpeedTestListener(new ISpeedTestListener() {
            public void onCompletion(SpeedTestReport report) {
                for (ISpeedTestListener l : d) l.onCompletion(report);
            }

            public void onProgress(float percent, SpeedTestReport report) {
                for (ISpeedTestListener l : d) l.onProgress(percent, report);
            }

            public void onError(SpeedTestError error, String message) {
                for (ISpeedTestListener l : d) l.onError(error, message);
            }
        });
    }

    public void b(int reportInterval) {
        k = reportInterval;
    }
}
