// Stand-in for the older obfuscated Apache BasicNameValuePair (e.a.b.o0.l): the current ma.h_2.
package e.a.b.o0;

public class l extends ma.h_2 {
    public l(String name, String value) {
        super(name, value);
    }
}
