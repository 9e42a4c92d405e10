// Stand-in for the older obfuscated Apache DefaultHttpClient (e.a.b.m0.h.h): the current ga.g_2 under the old names.
package e.a.b.m0.h;

import java.io.IOException;

public class h extends ga.g_2 implements e.a.b.i0.g {
    public h() {
    }

    public h(na.b_2 params) {
        super(params);
    }

    public e.a.b.s execute(t9.f_2 request) throws IOException {
        return new e.a.b.s(send(request));
    }
}
