// Stand-in for Play billing's empty purchase list (play_billing.b_2.f): owned purchases come back empty.
package com.google.android.gms.internal.play_billing;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

public class b_2 {
    public static final List<Purchase> f = Collections.emptyList();
}
