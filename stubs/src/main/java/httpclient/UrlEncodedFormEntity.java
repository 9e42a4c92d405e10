// Stand-in for Apache HttpClient's UrlEncodedFormEntity: the pairs as an application/x-www-form-urlencoded body.
package httpclient;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class UrlEncodedFormEntity implements HttpEntity {
    private final byte[] body;

    public UrlEncodedFormEntity(List<? extends BasicNameValuePair> pairs) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (BasicNameValuePair p : pairs) {
            if (sb.length() > 0) sb.append('&');
            // Pairs are encoded as UTF-8, while Apache's list-only constructor uses ISO-8859-1.
            sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        body = sb.toString().getBytes("UTF-8");
    }

    public InputStream getContent() {
        return new ByteArrayInputStream(body);
    }
}
