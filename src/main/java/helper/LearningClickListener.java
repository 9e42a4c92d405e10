/*
 * Home tile for Learning; needsStorage is false, so it goes straight through the interstitial
 * step.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Learning;

public class LearningClickListener extends HomeTileClickListener {
    public LearningClickListener(MainActivity activity) {
        super(activity, Learning.class, false);
    }
}
