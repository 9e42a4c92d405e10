// Stand-in for Apache HttpClient's HttpPost.
package httpclient;

import java.net.URI;

public class HttpPost extends HttpEntityEnclosingRequestBase {
    public HttpPost() {
    }

    public HttpPost(String uri) {
        setURI(URI.create(uri));
    }
}
