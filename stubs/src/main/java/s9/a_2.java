// Stand-in for the obfuscated Apache HttpClient URL-encoded form entity (s9.a_2): the pairs as an application/x-www-form-urlencoded body.
package s9;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class a_2 {
    public final byte[] body;

    public a_2(List<? extends ma.h_2> pairs) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (ma.h_2 p : pairs) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(p.name, "UTF-8")).append('=').append(URLEncoder.encode(p.value, "UTF-8"));
        }
        body = sb.toString().getBytes("UTF-8");
    }
}
