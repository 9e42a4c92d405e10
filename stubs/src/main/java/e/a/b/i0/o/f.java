// Stand-in for the older obfuscated Apache HttpRequestBase (e.a.b.i0.o.f): a(uri) sets the target.
package e.a.b.i0.o;

import java.net.URI;

public abstract class f extends t9.f_2 {
    public void a(URI uri) {
        e = uri;
    }
}
