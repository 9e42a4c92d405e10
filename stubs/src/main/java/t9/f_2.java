// Stand-in for the obfuscated Apache HttpClient request base (t9.f_2): the target URI e.
package t9;

import java.net.URI;

public abstract class f_2 {
    public URI e;
}
