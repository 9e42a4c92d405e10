/*
 * Home tile for Test_Screen; needsStorage is false, so it goes straight through the interstitial
 * step.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest.Test_Screen;

public class ScreenClickListener extends HomeTileClickListener {
    public ScreenClickListener(MainActivity activity) {
        super(activity, Test_Screen.class, false);
    }
}
