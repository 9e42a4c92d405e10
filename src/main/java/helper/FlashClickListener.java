/*
 * Home tile for Test_Flash; needsStorage is false, so it goes straight through the interstitial
 * step.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest.Test_Flash;

public class FlashClickListener extends HomeTileClickListener {
    public FlashClickListener(MainActivity activity) {
        super(activity, Test_Flash.class, false);
    }
}
