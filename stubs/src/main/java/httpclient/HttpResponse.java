// Stand-in for Apache HttpCore's HttpResponse: the answer of an HttpURLConnection; getEntity().getContent() is its body stream.
package httpclient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpResponse {
    private final HttpURLConnection connection;

    HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    public HttpEntity getEntity() {
        return new HttpEntity() {
            public InputStream getContent() throws IOException {
                return connection.getInputStream();
            }
        };
    }
}
