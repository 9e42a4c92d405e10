// Stand-in for the ads SDK's internal native ad (tw); j = destroy. No ad ever loads, so none exists.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class tw extends NativeAd {
    public abstract void j();
}
