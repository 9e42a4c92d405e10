/*
 * Home tile that opens N_Apps through the interstitial step, without asking for storage access.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.N_Apps;

public class AppsClickListener extends HomeTileClickListener {
    public AppsClickListener(MainActivity activity) {
        super(activity, N_Apps.class, false);
    }
}
