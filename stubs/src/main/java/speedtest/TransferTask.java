// Stand-in for the JSpeedTest task (speedtest.TransferTask): upload(size, url) starts the client's upload, with progress reports when an interval is set.
package speedtest;

public class TransferTask {
    public boolean reportingStarted;
    private final SpeedTestClient client;

    public TransferTask(SpeedTestClient client) {
        this.client = client;
    }

    public void upload(int size, String url) {
        if (client.reportInterval != -1) client.startUpload(url, size, client.reportInterval);
        else client.startUpload(url, size);
    }
}
