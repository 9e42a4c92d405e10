/*
 * Checks each reported purchase for the remove_ads product. A match that counts as bought is
 * acknowledged through the activity. The isRemoveAd flag is written to the shared AppPrefs file,
 * and the interstitial and the two ad views are cleared on the current MainActivity.
 */
package helper;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.c_2;

import org.json.JSONArray;

import java.util.List;

/**
 * Purchases reported by the store. A bought (not pending) "remove_ads" is acknowledged, stored as
 * "isRemoveAd" and hides the ads at once. A failed result changes nothing.
 */
public class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final MainActivity activity;

    public PurchaseUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c_2 result, List<Purchase> purchases) {
        // Only result code 0 with a non-null list goes on to the loop.
        if (result.a != 0 || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            JSONArray ids = purchase.c.optJSONArray("productIds");
            // Matches either a single productId field or the first entry of a productIds array;
            // only index 0 is read, so remove_ads listed second does not match.
            boolean removeAds = "remove_ads".equals(purchase.c.optString("productId")) || (ids != null && "remove_ads".equals(ids.optString(0)));
            // A missing purchaseState defaults to 1 and counts as bought; only state 4 is skipped.
            if (removeAds && purchase.c.optInt("purchaseState", 1) != 4) {
                activity.acknowledgePurchase(purchase);
                // apply writes the flag in the background. The flag is set right after
                // acknowledgePurchase is called, whatever that call later reports.
                activity.prefs.preferences.edit().putBoolean("isRemoveAd", true).apply();
                // Dropping interstitialAd and hiding ivAd and my_template take the ads off the
                // open screen without a restart.
                activity.interstitialAd = null;
                activity.ivAd.setVisibility(View.GONE);
                activity.findViewById(R.id.my_template).setVisibility(View.GONE);
            }
        }
    }
}
