/*
 * Receives the owned-purchase query result and passes it unchanged to a new
 * PurchaseUpdateListener. Owned items therefore go through the same result-code and remove-ads
 * checks as new purchases.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

import java.util.List;

/**
 * Owned in-app purchases, queried on every resume: handled like a fresh purchase, so an earlier
 * "remove_ads" purchase turns the ads off again.
 */
public class OwnedPurchasesListener {
    public final MainActivity activity;

    public OwnedPurchasesListener(MainActivity activity) {
        this.activity = activity;
    }

    public void b(c_2 result, List<Purchase> purchases) {
        new PurchaseUpdateListener(activity).a(result, purchases);
    }
}
