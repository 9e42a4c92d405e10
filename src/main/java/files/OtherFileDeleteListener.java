/*
 * Ties the other-files screen's delete button to the shared flow of asking, then moving to the
 * trash.
 */
package files;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_OtherFile;

/** Moves the marked files to the trash after asking. */
public class OtherFileDeleteListener extends OtherFileScreen implements View.OnClickListener {

    public OtherFileDeleteListener(N_OtherFile screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        delete();
    }
}
