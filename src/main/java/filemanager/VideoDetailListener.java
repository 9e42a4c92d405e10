/*
 * Details button of the videos screen; it shows the marked entries through the inherited details.
 */
package filemanager;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Videos;

/** Shows name, path, size and date of the marked entries. */
public class VideoDetailListener extends VideoScreen implements View.OnClickListener {

    public VideoDetailListener(N_Videos screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        details();
    }
}
