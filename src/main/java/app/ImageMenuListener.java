/*
 * Popup menu handler for N_Images. The chosen MenuItem goes to the inherited menu step, and its
 * result tells the menu whether the click was handled.
 */
package app;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Images;

/** More menu: Select or Select all. */
public class ImageMenuListener extends ImageScreen implements PopupMenu.OnMenuItemClickListener {

    public ImageMenuListener(N_Images screen) {
        super(screen);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return menu(item);
    }
}
