// Stand-in for the ads SDK's AdListener (h5.c_2): b = failed to load, d = loaded.
package h5;

public abstract class c_2 {
    public void b(j_2 error) {
    }

    public void d() {
    }
}
