// Stand-in for the older ads SDK's AdRequest (c.d.b.a.a.e_2) and its Builder (a_2).
package c.d.b.a.a;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
