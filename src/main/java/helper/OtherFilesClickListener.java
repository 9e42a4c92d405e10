/*
 * Home tile for N_OtherFile; needsStorage is true, so a tap asks for storage access before
 * anything opens.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_OtherFile;

public class OtherFilesClickListener extends HomeTileClickListener {
    public OtherFilesClickListener(MainActivity activity) {
        super(activity, N_OtherFile.class, true);
    }
}
