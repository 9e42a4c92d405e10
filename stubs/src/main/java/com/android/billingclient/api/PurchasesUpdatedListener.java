// Stand-in for Play billing's PurchasesUpdatedListener, given to the a_2 constructor; a = purchases updated.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void a(c_2 result, List<Purchase> purchases);
}
