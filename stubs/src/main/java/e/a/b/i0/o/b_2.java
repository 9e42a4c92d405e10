// Stand-in for the older obfuscated Apache request with a body (e.a.b.i0.o.b_2): the current t9.b_2; a(entity) sets the body.
package e.a.b.i0.o;

public abstract class b_2 extends t9.b_2 {
    public void a(s9.a_2 entity) {
        f = entity;
    }
}
