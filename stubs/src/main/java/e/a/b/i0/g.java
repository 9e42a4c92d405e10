// Stand-in for the older obfuscated Apache HttpClient interface (e.a.b.i0.g).
package e.a.b.i0;

import java.io.IOException;

public interface g {
    e.a.b.s execute(t9.f_2 request) throws IOException;
}
