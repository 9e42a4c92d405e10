/*
 * Home tile for F_Download; needsStorage is true, so a tap asks for storage access before anything
 * opens.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.F_Download;

public class DownloadsClickListener extends HomeTileClickListener {
    public DownloadsClickListener(MainActivity activity) {
        super(activity, F_Download.class, true);
    }
}
