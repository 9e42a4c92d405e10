/*
 * Handles the folder browser's more menu through a FileScreen built over the activity: it enters
 * selection mode if needed and, for Select all, clicks the select-all box.
 */
package files;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

/**
 * poupup_menu of F_Download: "Select" starts selection mode, "Select all" checks everything.
 */
public final class MoreMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Activity activity;

    public MoreMenuListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FileScreen screen = new FileScreen(activity);
        // An empty list does nothing, so selection mode never starts with nothing to mark.
        if (screen.files.size() == 0) return true;
        if (screen.mode() == 0) screen.enterSelection(null);
        if (menuItem.getItemId() == R.id.menu_select_all) {
            // Unchecking first means performClick always leaves the box checked, so Select all
            // marks everything even when the box was already checked.
            screen.selectAll.setChecked(false);
            screen.selectAll.performClick();
        }
        return true;
    }
}
