// Stand-in for the ads SDK's LoadAdError: the no-fill error every load ends with.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
