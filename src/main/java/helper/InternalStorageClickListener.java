/*
 * Home tile for N_InternalStorage; needsStorage is true, so a tap asks for storage access before
 * the screen can open.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorage;

public class InternalStorageClickListener extends HomeTileClickListener {
    public InternalStorageClickListener(MainActivity activity) {
        super(activity, N_InternalStorage.class, true);
    }
}
