// Stand-in for the obfuscated Apache HttpClient response (p9.n_2): the answer of an HttpURLConnection; b().d() is its body stream.
package p9;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class n_2 {
    public final HttpURLConnection connection;

    public n_2(HttpURLConnection connection) {
        this.connection = connection;
    }

    public Entity b() {
        return new Entity();
    }

    public class Entity {
        public InputStream d() throws IOException {
            return connection.getInputStream();
        }

        public InputStream getContent() throws IOException {
            return d();
        }
    }
}
