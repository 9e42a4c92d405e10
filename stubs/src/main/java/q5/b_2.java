// Stand-in for the ads SDK's InterstitialAdLoadCallback (q5.b_2): x = failed, z = loaded.
package q5;

import h5.j_2;

public abstract class b_2 {
    public void x(j_2 error) {
    }

    public void z(Object ad) {
    }

    public void z(a_2 ad) {
        z((Object) ad);
    }
}
