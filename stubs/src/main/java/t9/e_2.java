// Stand-in for the obfuscated Apache HttpClient POST request (t9.e_2).
package t9;

public class e_2 extends b_2 {
}
