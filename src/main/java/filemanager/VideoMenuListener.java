/*
 * Routes each popup menu choice on the video screen to the inherited menu method, whose boolean
 * answer tells PopupMenu whether the item was handled.
 */
package filemanager;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Videos;

/** More menu: Select or Select all. */
public class VideoMenuListener extends VideoScreen implements PopupMenu.OnMenuItemClickListener {

    public VideoMenuListener(N_Videos screen) {
        super(screen);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return menu(item);
    }
}
