/*
 * Home tile for N_Trash; needsStorage is true, so a tap asks for storage access before anything
 * opens.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Trash;

public class TrashClickListener extends HomeTileClickListener {
    public TrashClickListener(MainActivity activity) {
        super(activity, N_Trash.class, true);
    }
}
