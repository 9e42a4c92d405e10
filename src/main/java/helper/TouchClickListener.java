/*
 * Home tile for Test_Touch_Screen; needsStorage is false, so a tap goes straight through the
 * interstitial step.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest.Test_Touch_Screen;

public class TouchClickListener extends HomeTileClickListener {
    public TouchClickListener(MainActivity activity) {
        super(activity, Test_Touch_Screen.class, false);
    }
}
