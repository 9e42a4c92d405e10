package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update290722.CheckUpdateVersionApp;

public class ImageView106ClickListener extends HomeTileClickListener {
    public ImageView106ClickListener(MainActivity activity) {
        super(activity, CheckUpdateVersionApp.class, false);
    }
}
