// Stand-in for MPAndroidChart's AxisBase under an older obfuscated name (c.b.a.a.c.a_2): enabled flag a; line and grid switches. Axes are not drawn.
package c.b.a.a.c;

public class a_2 {
    public boolean a = true;

    public void c(boolean c) {
    }

    public void d(boolean d) {
    }
}
