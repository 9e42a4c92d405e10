// Stand-in for the older obfuscated JSpeedTest socket (d.a.b.d_2): the n8 socket (the real fr.bmartel SpeedTestSocket) under the short names called.
package d.a.b;

public class d_2 extends n8.g_2 {
    public void a(d.a.b.f.b_2 listener) {
        addSpeedTestListener(listener);
    }

    public void a(String url, int size, int reportInterval) {
        startUpload(url, size, reportInterval);
    }

    public void a(String url, int window, int reportPeriod, d.a.b.f.a_2 listener) {
        startDownloadRepeat(url, window, reportPeriod, listener);
    }
}
