// Stand-in for the older ads SDK's AdListener (c.d.b.a.a.c_2): f = loaded.
package c.d.b.a.a;

public abstract class c_2 {
    public void f() {
    }
}
