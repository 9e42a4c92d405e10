/*
 * Click handler for N_Images that runs the inherited details step over the entries the screen's
 * selection currently marks.
 */
package app;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Images;

/** Shows name, path, size and date of the marked entries. */
public class ImageDetailListener extends ImageScreen implements View.OnClickListener {

    public ImageDetailListener(N_Images screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        details();
    }
}
