// Stand-in for a JSpeedTest socket under plain names (speedtest.SpeedTestClient): the n8 socket, i.e. the real fr.bmartel SpeedTestSocket that also honours the JVM's http.proxyHost/http.proxyPort.
package speedtest;

import fr.bmartel.speedtest.inter.ISpeedTestListener;

import java.util.List;

public class SpeedTestClient extends n8.g_2 {
    public final List<ISpeedTestListener> listeners = d;
    public final TransferTask task = new TransferTask(this);
    public int reportInterval = -1;
    public int socketTimeout;
    public long setupTimeout;

    public void startReportTask(int interval) {
        b(interval);
    }
}
