// Stand-in for the obfuscated JSpeedTest task (n8.i_2): o(size, url) starts the socket's upload, with progress reports when an interval is set.
package n8;

public class i_2 {
    public boolean u;
    private final g_2 socket;

    public i_2(g_2 socket) {
        this.socket = socket;
    }

    public void o(int size, String url) {
        if (socket.k != -1) socket.startUpload(url, size, socket.k);
        else socket.startUpload(url, size);
    }
}
