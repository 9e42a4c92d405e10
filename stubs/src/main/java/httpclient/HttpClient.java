// Stand-in for Apache HttpClient's HttpClient interface: execute(request) sends it and returns the response.
package httpclient;

import java.io.IOException;

public interface HttpClient {
    HttpResponse execute(HttpRequestBase request) throws IOException;
}
