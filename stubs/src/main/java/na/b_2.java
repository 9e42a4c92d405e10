// Stand-in for the obfuscated Apache HttpClient parameters (na.b_2): named values such as http.connection.timeout / http.socket.timeout.
package na;

import java.util.HashMap;

public class b_2 {
    public HashMap b = new HashMap();

    public void a(Object value, String name) {
        b.put(name, value);
    }
}
