/*
 * Delete button of the videos screen; it runs the inherited delete on the marked entries of
 * N_Videos.
 */
package filemanager;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Videos;

/** Moves the marked files to the trash after asking. */
public class VideoDeleteListener extends VideoScreen implements View.OnClickListener {

    public VideoDeleteListener(N_Videos screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        delete();
    }
}
