/*
 * Adapts N_OtherFile to the shared selection code, keeping mode and count on the screen and
 * rebuilding its list with a scan of external storage.
 */
package files;

import android.os.Environment;
import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_OtherFile;

/** N_OtherFile as seen by its listeners. */
abstract class OtherFileScreen extends FileSelection {
    public N_OtherFile screen;

    /**
     * The screen's fields are read here, so they must be set before any listener is made.
     */
    OtherFileScreen(N_OtherFile screen) {
        super(screen, screen.items, screen.documentAdapter, screen.bottomBar, screen.shareLayout, screen.selectAllBox, screen.selectedCountView,
                screen.backButton, screen.viewModeButton, screen.menuButton);
        this.screen = screen;
    }

    public int selectionMode() {
        return screen.selectionMode;
    }

    public int selectedCount() {
        return screen.selectedCount;
    }

    public void setSelection(int mode, int count) {
        screen.selectionMode = mode;
        screen.selectedCount = count;
        N_OtherFile.showSelectedCount(screen);
    }

    public void reload() {
        // The list is emptied before the scan so old entries do not stay. The adapter is refreshed
        // afterwards, and the empty view shows only when the scan found nothing.
        items.clear();
        screen.scanFiles(Environment.getExternalStorageDirectory());
        adapter.notifyDataSetChanged();
        screen.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
