// Stand-in for the older obfuscated Apache HttpResponse (e.a.b.s): the current p9.n_2; m() is its entity.
package e.a.b;

import java.net.HttpURLConnection;

public class s extends p9.n_2 {
    public s(HttpURLConnection connection) {
        super(connection);
    }

    public Entity m() {
        return b();
    }
}
