// Stand-in for the obfuscated Apache DefaultHttpClient (ga.g_2): sends the GET or form POST over HttpURLConnection with the timeouts set.
package ga;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class g_2 implements b_2 {
    public final na.b_2 params;

    public g_2() {
        this(new na.b_2());
    }

    public g_2(na.b_2 params) {
        this.params = params;
    }

    public p9.n_2 g(t9.f_2 request) throws IOException {
        return new p9.n_2(send(request));
    }

    protected HttpURLConnection send(t9.f_2 request) throws IOException {
        HttpURLConnection c = (HttpURLConnection) request.e.toURL().openConnection();
        Object timeout = params.b.get("http.connection.timeout");
        if (timeout != null) c.setConnectTimeout((Integer) timeout);
        timeout = params.b.get("http.socket.timeout");
        if (timeout != null) c.setReadTimeout((Integer) timeout);
        if (request instanceof t9.b_2) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            s9.a_2 entity = ((t9.b_2) request).f;
            if (entity != null) out.write(entity.body);
            out.close();
        }
        c.getResponseCode();
        return c;
    }
}
