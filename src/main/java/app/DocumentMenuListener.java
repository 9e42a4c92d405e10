/*
 * Popup menu handler for N_Documents. The chosen MenuItem goes to the inherited menu step, and its
 * boolean result tells the menu whether the click was handled.
 */
package app;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Documents;

/** More menu: Select or Select all. */
public class DocumentMenuListener extends DocumentScreen implements PopupMenu.OnMenuItemClickListener {

    public DocumentMenuListener(N_Documents screen) {
        super(screen);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return menu(item);
    }
}
