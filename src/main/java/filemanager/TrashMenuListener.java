/*
 * Handles the trash screen's popup menu. Auto-delete opens its settings screen and returns before
 * selection is touched. Every other item starts selection with start(-1), and Delete all then
 * marks everything and runs erase.
 */
package filemanager;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Trash;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.Setting_Auto_DeleteTrash;

/** Trash menu: Select, Delete all (asks first) or the auto-delete settings. */
public class TrashMenuListener extends TrashScreen implements PopupMenu.OnMenuItemClickListener {

    public TrashMenuListener(N_Trash screen) {
        super(screen);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_auto_delete) {
            activity.startActivity(new Intent(activity, Setting_Auto_DeleteTrash.class));
            return true;
        }
        // Reached by Select and Delete all; the auto-delete item has already returned.
        start(-1);
        if (item.getItemId() == R.id.menu_delete_all) {
            // The click marks every entry, so erase acts on the whole folder.
            selectAll.performClick();
            erase();
        }
        return true;
    }
}
