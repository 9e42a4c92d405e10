// Stand-in for the older obfuscated Apache BasicHttpParams (e.a.b.p0.b_2): the current na.b_2; a() clears it.
package e.a.b.p0;

public class b_2 extends na.b_2 {
    public void a() {
        b.clear();
    }
}
