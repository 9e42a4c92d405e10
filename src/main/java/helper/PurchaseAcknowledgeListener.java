/*
 * Callback for a purchase acknowledgement that only writes result.a to the debug log under the
 * BillingClient tag.
 */
package helper;

import android.util.Log;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.android.billingclient.api.c_2;

/**
 * Result of acknowledging a purchase; the remove-ads flag is already set, so it is only logged.
 */
public class PurchaseAcknowledgeListener {
    public PurchaseAcknowledgeListener(MainActivity activity) {
    }

    public void a(c_2 result) {
        Log.d("BillingClient", "Acknowledge result: " + result.a);
    }
}
