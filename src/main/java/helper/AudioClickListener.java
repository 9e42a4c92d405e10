/*
 * Home tile for N_Audio; its needsStorage flag is true, so a tap asks for storage access first.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Audio;

public class AudioClickListener extends HomeTileClickListener {
    public AudioClickListener(MainActivity activity) {
        super(activity, N_Audio.class, true);
    }
}
