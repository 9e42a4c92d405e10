/*
 * Home tile for N_Images; needsStorage is true, so a tap asks for storage access before anything
 * opens.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Images;

public class ImagesClickListener extends HomeTileClickListener {
    public ImagesClickListener(MainActivity activity) {
        super(activity, N_Images.class, true);
    }
}
