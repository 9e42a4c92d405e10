// Stand-in for Play billing's QueryProductDetailsParams (e_2), its Builder (a_2) and Product with Builder (b_2, b_2.a_2).
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.d4;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
        public d4 a;
    }

    public static class b_2 {
        public final String b;

        public b_2(a_2 builder) {
            b = builder.b;
        }

        public static class a_2 {
            public String a;
            public String b;
        }
    }
}
