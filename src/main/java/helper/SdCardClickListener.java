/*
 * Home tile for N_SD_Card; needsStorage is true, so a tap asks for storage access before anything
 * opens.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_SD_Card;

public class SdCardClickListener extends HomeTileClickListener {
    public SdCardClickListener(MainActivity activity) {
        super(activity, N_SD_Card.class, true);
    }
}
