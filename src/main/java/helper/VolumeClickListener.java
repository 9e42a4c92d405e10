/*
 * Home tile for Test_Volume; needsStorage is false, so it goes straight through the interstitial
 * step.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest.Test_Volume;

public class VolumeClickListener extends HomeTileClickListener {
    public VolumeClickListener(MainActivity activity) {
        super(activity, Test_Volume.class, false);
    }
}
