/*
 * Click handler for N_Images that runs the inherited delete step on the marked entries, using the
 * screen's shared selection.
 */
package app;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Images;

/** Moves the marked files to the trash after asking. */
public class ImageDeleteListener extends ImageScreen implements View.OnClickListener {

    public ImageDeleteListener(N_Images screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        delete();
    }
}
