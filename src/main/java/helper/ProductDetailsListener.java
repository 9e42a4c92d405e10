/*
 * Replaces MainActivity.cachedItems with the product details the query returned.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.android.billingclient.api.d_2;

import java.util.List;

/**
 * Keeps the queried "remove_ads" product details for RemoveAdsClickListener; an empty list means
 * the store gave none.
 */
public class ProductDetailsListener {
    public final MainActivity activity;

    public ProductDetailsListener(MainActivity activity) {
        this.activity = activity;
    }

    public void a(List<d_2> details) {
        // Clearing first keeps a repeated query from stacking duplicates; RemoveAdsClickListener
        // buys element 0 of this list.
        activity.cachedItems.clear();
        activity.cachedItems.addAll(details);
    }
}
