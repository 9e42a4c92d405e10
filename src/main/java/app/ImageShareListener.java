/*
 * Click handler for N_Images that runs the inherited share step on the entries currently marked in
 * the screen's selection.
 */
package app;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Images;

/** Shares the marked files. */
public class ImageShareListener extends ImageScreen implements View.OnClickListener {

    public ImageShareListener(N_Images screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        share();
    }
}
