// Stand-in for the older obfuscated Apache UrlEncodedFormEntity (e.a.b.i0.n.a_2): the current s9.a_2.
package e.a.b.i0.n;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class a_2 extends s9.a_2 {
    public a_2(List<? extends ma.h_2> pairs) throws UnsupportedEncodingException {
        super(pairs);
    }
}
