/*
 * Sends a tap on the video screen's share view straight to the inherited share method, ignoring
 * which view was tapped.
 */
package filemanager;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Videos;

/** Shares the marked files. */
public class VideoShareListener extends VideoScreen implements View.OnClickListener {

    public VideoShareListener(N_Videos screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        share();
    }
}
