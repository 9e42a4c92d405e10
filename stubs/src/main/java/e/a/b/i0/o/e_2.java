// Stand-in for the older obfuscated Apache HttpPost (e.a.b.i0.o.e_2).
package e.a.b.i0.o;

import java.net.URI;

public class e_2 extends b_2 {
    public e_2(String url) {
        e = URI.create(url);
    }
}
