// Stand-in for the ads SDK's AdRequest and Builder, the public-named h5.e_2 (a() and build() both build).
package com.google.android.gms.ads;

public class AdRequest extends h5.e_2 {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends h5.e_2.a_2 {
        public AdRequest a() {
            return new AdRequest(this);
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
