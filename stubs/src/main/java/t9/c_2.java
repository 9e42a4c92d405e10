// Stand-in for the obfuscated Apache HttpClient GET request (t9.c_2).
package t9;

public class c_2 extends f_2 {
    public c_2() {
    }

    public c_2(int unused) {
    }
}
