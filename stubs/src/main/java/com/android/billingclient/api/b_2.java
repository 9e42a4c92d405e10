// Stand-in for Play billing's BillingFlowParams (b_2), ProductDetailsParams (a_2, Builder a_2.a_3) and SubscriptionUpdateParams (b_3).
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.d4;

import java.util.ArrayList;

public class b_2 {
    public boolean a;
    public String b;
    public String c;
    public b_3 d;
    public d4 e;
    public ArrayList f;
    public boolean g;

    public static class a_2 {
        public final d_2 a;
        public final String b;

        public a_2(a_3 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class a_3 {
            public d_2 a;
            public String b;
        }
    }

    public static class b_3 {
        public String a;
        public String b;
        public int c;
        public int d;
    }
}
