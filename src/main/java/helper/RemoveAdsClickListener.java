/*
 * Starts the remove-ads purchase with the first cached product detail, or shows a toast when none
 * has been loaded.
 */
package helper;

import android.view.View;
import android.widget.Toast;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;

/**
 * The remove-ads button: buys the "remove_ads" product once its details have arrived.
 */
public class RemoveAdsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RemoveAdsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // cachedItems stays empty until ProductDetailsListener fills it, e.g. before the query
        // returns or when the store sent no details.
        if (activity.cachedItems.isEmpty()) {
            Toast.makeText(activity, "Store not available", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only element 0 is bought, which assumes the details list holds the remove_ads product
        // first.
        activity.launchPurchaseFlow((com.android.billingclient.api.d_2) activity.cachedItems.get(0));
    }
}
