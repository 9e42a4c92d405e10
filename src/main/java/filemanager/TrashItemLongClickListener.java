/*
 * Long-press handler for the trash list. It hands the position to longClick, and returns that
 * result so the list knows whether the press was consumed.
 */
package filemanager;

import android.view.View;
import android.widget.AdapterView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Trash;

/** A long press enters selection mode with the pressed entry marked. */
public class TrashItemLongClickListener extends TrashScreen implements AdapterView.OnItemLongClickListener {

    public TrashItemLongClickListener(N_Trash screen) {
        super(screen);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return longClick(position);
    }
}
