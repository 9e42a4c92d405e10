/*
 * Details button of the trash screen; it runs the inherited details on the marked entries of
 * N_Trash.
 */
package filemanager;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Trash;

/** Shows name, path, size and date of the marked entries. */
public class TrashDetailListener extends TrashScreen implements View.OnClickListener {

    public TrashDetailListener(N_Trash screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        details();
    }
}
