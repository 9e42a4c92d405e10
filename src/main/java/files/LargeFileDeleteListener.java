/*
 * Ties the large-file screen's delete button to the shared flow of asking, then moving to the
 * trash.
 */
package files;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_LargeFile;

/** Moves the marked files to the trash after asking. */
public class LargeFileDeleteListener extends LargeFileScreen implements View.OnClickListener {

    public LargeFileDeleteListener(N_LargeFile screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        delete();
    }
}
