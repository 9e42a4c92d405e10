/*
 * Home tile for Test_Vibr; needsStorage is false, so it goes straight through the interstitial
 * step.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest.Test_Vibr;

public class VibrateClickListener extends HomeTileClickListener {
    public VibrateClickListener(MainActivity activity) {
        super(activity, Test_Vibr.class, false);
    }
}
