/*
 * Routes each popup menu choice on the audio screen to the inherited menu method, whose boolean
 * tells PopupMenu whether the item was handled.
 */
package files;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Audio;

/** More menu: Select or Select all. */
public class AudioMoreMenuListener extends AudioScreen implements PopupMenu.OnMenuItemClickListener {

    public AudioMoreMenuListener(N_Audio screen) {
        super(screen);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return menu(item);
    }
}
