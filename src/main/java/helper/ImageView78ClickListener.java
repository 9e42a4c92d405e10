package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.N_Apps;

public class ImageView78ClickListener extends HomeTileClickListener {
    public ImageView78ClickListener(MainActivity activity) {
        super(activity, N_Apps.class, false);
    }
}
