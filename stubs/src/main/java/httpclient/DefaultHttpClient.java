// Stand-in for Apache HttpClient's DefaultHttpClient: sends the GET or form POST over HttpURLConnection with the timeouts set.
package httpclient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class DefaultHttpClient implements HttpClient {
    private final BasicHttpParams params;

    public DefaultHttpClient() {
        this(new BasicHttpParams());
    }

    public DefaultHttpClient(BasicHttpParams params) {
        this.params = params;
    }

    public HttpResponse execute(HttpRequestBase request) throws IOException {
        HttpURLConnection c = (HttpURLConnection) request.getURI().toURL().openConnection();
        Object timeout = params.getParameter(HttpConnectionParams.CONNECTION_TIMEOUT);
        if (timeout != null) c.setConnectTimeout((Integer) timeout);
        timeout = params.getParameter(HttpConnectionParams.SO_TIMEOUT);
        if (timeout != null) c.setReadTimeout((Integer) timeout);
        // Every entity-enclosing request goes out as a POST with a form content type, while Apache
        // HttpClient sends the request's own method and the entity's content type.
        if (request instanceof HttpEntityEnclosingRequestBase) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            HttpEntity entity = ((HttpEntityEnclosingRequestBase) request).getEntity();
            if (entity != null) entity.getContent().transferTo(out);
            out.close();
        }
        c.getResponseCode();
        return new HttpResponse(c);
    }
}
