// Stand-in for the ads SDK's AdListener, the public-named h5.c_2 (its failure b() reaches onAdFailedToLoad).
package com.google.android.gms.ads;

import h5.j_2;

public abstract class AdListener extends h5.c_2 {
    @Override
    public void b(j_2 error) {
        onAdFailedToLoad(new LoadAdError());
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
