package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_OtherFile;

public class ImageView11ClickListener extends HomeTileClickListener {
    public ImageView11ClickListener(MainActivity activity) {
        super(activity, N_OtherFile.class, true);
    }
}
