// Stand-in for Apache HttpClient's HttpGet.
package httpclient;

import java.net.URI;

public class HttpGet extends HttpRequestBase {
    public HttpGet() {
    }

    public HttpGet(String uri) {
        setURI(URI.create(uri));
    }
}
