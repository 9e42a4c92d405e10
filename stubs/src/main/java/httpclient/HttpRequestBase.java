// Stand-in for Apache HttpClient's HttpRequestBase: the request's target URI.
package httpclient;

import java.net.URI;

public abstract class HttpRequestBase {
    private URI uri;

    public URI getURI() {
        return uri;
    }

    public void setURI(URI uri) {
        this.uri = uri;
    }
}
