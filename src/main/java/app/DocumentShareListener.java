/*
 * Click handler for N_Documents that runs the inherited share step on the entries currently marked
 * in the screen's selection.
 */
package app;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Documents;

/** Shares the marked files. */
public class DocumentShareListener extends DocumentScreen implements View.OnClickListener {

    public DocumentShareListener(N_Documents screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        share();
    }
}
