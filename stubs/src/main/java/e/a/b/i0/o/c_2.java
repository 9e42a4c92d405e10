// Stand-in for the older obfuscated Apache HttpGet (e.a.b.i0.o.c_2).
package e.a.b.i0.o;

import java.net.URI;

public class c_2 extends f {
    public c_2() {
    }

    public c_2(String url) {
        e = URI.create(url);
    }
}
