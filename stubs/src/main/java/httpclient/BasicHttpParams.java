// Stand-in for Apache HttpCore's BasicHttpParams: named values such as http.connection.timeout / http.socket.timeout.
package httpclient;

import java.util.HashMap;

public class BasicHttpParams {
    private final HashMap<String, Object> parameters = new HashMap<>();

    public Object getParameter(String name) {
        return parameters.get(name);
    }

    public BasicHttpParams setParameter(String name, Object value) {
        parameters.put(name, value);
        return this;
    }

    public void clear() {
        parameters.clear();
    }
}
