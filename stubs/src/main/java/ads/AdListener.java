// Stand-in for the ads SDK's AdListener under a made-up package name: h5.c_2 whose failure b() reaches onAdFailedToLoad.
package ads;

import h5.j_2;

public abstract class AdListener extends h5.c_2 {
    @Override
    public void b(j_2 error) {
        onAdFailedToLoad(new LoadAdError());
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
