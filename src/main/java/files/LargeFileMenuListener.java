/*
 * Sends the large-file screen's more-menu choices to the shared menu handling, which enters
 * selection mode and, for Select all, marks every entry.
 */
package files;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_LargeFile;

/** More menu: Select or Select all. */
public class LargeFileMenuListener extends LargeFileScreen implements PopupMenu.OnMenuItemClickListener {

    public LargeFileMenuListener(N_LargeFile screen) {
        super(screen);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return menu(item);
    }
}
