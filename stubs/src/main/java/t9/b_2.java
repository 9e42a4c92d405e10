// Stand-in for the obfuscated Apache HttpClient request with a body (t9.b_2): sent as a POST of the form entity f.
package t9;

public abstract class b_2 extends f_2 {
    public s9.a_2 f;
}
