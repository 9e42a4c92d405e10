// Stand-in for a JSpeedTest task under plain names (speedtest.TransferTask): the n8 task; download(size, url) starts the transfer.
package speedtest;

public class TransferTask extends n8.i_2 {
    public boolean reportingStarted;

    public TransferTask(SpeedTestClient client) {
        super(client);
    }

    public void download(int size, String url) {
        o(size, url);
    }
}
