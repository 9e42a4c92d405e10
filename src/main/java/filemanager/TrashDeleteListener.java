/*
 * Delete button of the trash screen. The inherited erase does the work on N_Trash state that
 * TrashScreen wires in.
 */
package filemanager;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Trash;

/** Deletes the marked entries for good after asking. */
public class TrashDeleteListener extends TrashScreen implements View.OnClickListener {

    public TrashDeleteListener(N_Trash screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        erase();
    }
}
