/*
 * Home tile that opens CheckUpdateVersionApp through the interstitial step; needsStorage is false,
 * so it asks for no storage access.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update290722.CheckUpdateVersionApp;

public class CheckUpdateClickListener extends HomeTileClickListener {
    public CheckUpdateClickListener(MainActivity activity) {
        super(activity, CheckUpdateVersionApp.class, false);
    }
}
