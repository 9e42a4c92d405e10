/*
 * Restore button of the trash screen; it runs the inherited recover on the marked entries of
 * N_Trash.
 */
package filemanager;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Trash;

/** Puts the marked entries back where they were deleted from. */
public class TrashRecoverListener extends TrashScreen implements View.OnClickListener {

    public TrashRecoverListener(N_Trash screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        recover();
    }
}
