/*
 * Home tile for N_RecentsFile; needsStorage is true, so a tap asks for storage access before
 * anything opens.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_RecentsFile;

public class RecentFilesClickListener extends HomeTileClickListener {
    public RecentFilesClickListener(MainActivity activity) {
        super(activity, N_RecentsFile.class, true);
    }
}
