// Stand-in for the older obfuscated Apache HttpConnectionParams (e.a.b.p0.e_2): a = connection timeout, b = socket timeout (ms).
package e.a.b.p0;

public class e_2 {
    public static void a(na.b_2 params, int ms) {
        params.a(Integer.valueOf(ms), "http.connection.timeout");
    }

    public static void b(na.b_2 params, int ms) {
        params.a(Integer.valueOf(ms), "http.socket.timeout");
    }
}
