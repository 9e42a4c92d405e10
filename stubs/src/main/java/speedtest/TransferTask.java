// Stand-in for a JSpeedTest task under plain names (speedtest.TransferTask): the n8 task; upload(size, url) starts the upload.
package speedtest;

public class TransferTask extends n8.i_2 {
    public boolean reportingStarted;

    public TransferTask(SpeedTestClient client) {
        super(client);
    }

    public void upload(int size, String url) {
        o(size, url);
    }
}
