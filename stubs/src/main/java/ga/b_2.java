// Stand-in for the obfuscated Apache HttpClient interface (ga.b_2): g(request) sends it and returns the response.
package ga;

import java.io.IOException;

public interface b_2 {
    p9.n_2 g(t9.f_2 request) throws IOException;
}
