/*
 * Sends the other-files screen's more-menu choices to the shared menu handling, which enters
 * selection mode and, for Select all, marks every entry.
 */
package files;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_OtherFile;

/** More menu: Select or Select all. */
public class OtherFileMenuListener extends OtherFileScreen implements PopupMenu.OnMenuItemClickListener {

    public OtherFileMenuListener(N_OtherFile screen) {
        super(screen);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return menu(item);
    }
}
