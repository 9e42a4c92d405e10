/*
 * Home tile for N_Videos; needsStorage is true, so a tap asks for storage access before anything
 * opens.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Videos;

public class VideosClickListener extends HomeTileClickListener {
    public VideosClickListener(MainActivity activity) {
        super(activity, N_Videos.class, true);
    }
}
