/*
 * Connects N_Documents to the shared FileSelection logic. The constructor hands the screen's list,
 * adapter and bar views to the base, and the overrides read and write the screen's own
 * selectionMode and selectedCount. Every listener built on one screen therefore shares a single
 * selection state, and reload refills the same items list that the adapter shows.
 */
package app;

import android.os.Environment;
import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Documents;

import files.FileSelection;

/** N_Documents as seen by its listeners. */
abstract class DocumentScreen extends FileSelection {
    public N_Documents screen;

    DocumentScreen(N_Documents screen) {
        super(screen, screen.items, screen.adapter, screen.bottomBar, screen.shareLayout, screen.selectAllCheckBox, screen.selectedCountText,
                screen.backButton, screen.viewToggleButton, screen.menuButton);
        this.screen = screen;
    }

    public int selectionMode() {
        return screen.selectionMode;
    }

    public int selectedCount() {
        return screen.selectedCount;
    }

    /**
     * Both fields are written before the static refresh, so the bar shows the new mode and count
     * together.
     */
    public void setSelection(int mode, int count) {
        screen.selectionMode = mode;
        screen.selectedCount = count;
        N_Documents.updateSelectedCount(screen);
    }

    /**
     * Rebuilds the list from a full scan of the external storage root. The empty text is shown
     * only when the scan found nothing.
     */
    public void reload() {
        items.clear();
        screen.scanFiles(Environment.getExternalStorageDirectory());
        adapter.notifyDataSetChanged();
        screen.emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
