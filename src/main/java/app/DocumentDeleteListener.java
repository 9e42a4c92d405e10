/*
 * Click handler for N_Documents that builds the shared selection logic on that screen and runs its
 * inherited delete step on the marked entries.
 */
package app;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Documents;

/** Moves the marked files to the trash after asking. */
public class DocumentDeleteListener extends DocumentScreen implements View.OnClickListener {

    public DocumentDeleteListener(N_Documents screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        delete();
    }
}
