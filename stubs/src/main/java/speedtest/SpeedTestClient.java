// Stand-in for the JSpeedTest socket with its inner state in reach (speedtest.SpeedTestClient): the real fr.bmartel SpeedTestSocket,
// whose events also go to the listeners in listeners, with its repeat state and task; it honours the JVM's http.proxyHost/http.proxyPort.
package speedtest;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpeedTestClient extends SpeedTestSocket {
    public final List<ISpeedTestListener> listeners = new CopyOnWriteArrayList<>();
    public final RepeatWrapper repeatWrapper = new RepeatWrapper(this);
    public final TransferTask task = new TransferTask(this);
    public int reportInterval = -1;
    public int socketTimeout;
    public long setupTimeout;

    public SpeedTestClient() {
        // The JVM's http.proxyHost setting applies here as it does to HttpURLConnection.
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null) setProxyServer("http://" + proxyHost + ":" + System.getProperty("http.proxyPort", "80"));
        addSpeedTestListener(new ISpeedTestListener() {
            public void onCompletion(SpeedTestReport report) {
                for (ISpeedTestListener l : listeners) l.onCompletion(report);
            }

            public void onProgress(float percent, SpeedTestReport report) {
                for (ISpeedTestListener l : listeners) l.onProgress(percent, report);
            }

            public void onError(SpeedTestError error, String message) {
                for (ISpeedTestListener l : listeners) l.onError(error, message);
            }
        });
    }

    public void startReportTask(int interval) {
        reportInterval = interval;
    }
}
