// Stand-in for the ads SDK's internal native ad options parcel (rm); the options are ignored.
package com.google.android.gms.internal.ads;

public class rm {
    public rm(int a, boolean b, int c, boolean d, int e, Object f, boolean g, int h, int i, boolean j) {
    }
}
