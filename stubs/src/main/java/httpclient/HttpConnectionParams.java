// Stand-in for Apache HttpCore's HttpConnectionParams: the connection and socket timeouts (ms) in the parameters.
package httpclient;

public final class HttpConnectionParams {
    public static final String CONNECTION_TIMEOUT = "http.connection.timeout";
    public static final String SO_TIMEOUT = "http.socket.timeout";

    private HttpConnectionParams() {
    }

    public static void setConnectionTimeout(BasicHttpParams params, int timeout) {
        params.setParameter(CONNECTION_TIMEOUT, timeout);
    }

    public static void setSoTimeout(BasicHttpParams params, int timeout) {
        params.setParameter(SO_TIMEOUT, timeout);
    }
}
