// Stand-in for the obfuscated Apache HttpClient name/value pair (ma.h_2).
package ma;

public class h_2 {
    public final String name, value;

    public h_2(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
