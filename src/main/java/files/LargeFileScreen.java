/*
 * Adapts N_LargeFile to the shared selection code. Its list and views are handed over once, while
 * mode and count are read and written on the screen each time. Every listener built from the same
 * screen therefore shares one selection.
 */
package files;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_LargeFile;

/** N_LargeFile as seen by its listeners. */
abstract class LargeFileScreen extends FileSelection {
    public N_LargeFile screen;

    /**
     * The screen's fields are read here, so they must be set before any listener is made.
     */
    LargeFileScreen(N_LargeFile screen) {
        super(screen, screen.items, screen.largeAdapter, screen.bottomBar, screen.shareLayout, screen.selectAllBox, screen.selectedCountView,
                screen.backButton, screen.viewModeButton, screen.menuButton);
        this.screen = screen;
    }

    public int selectionMode() {
        return screen.selectionMode;
    }

    public int selectedCount() {
        return screen.selectedCount;
    }

    /**
     * Writes both values before the screen redraws its count.
     */
    public void setSelection(int mode, int count) {
        screen.selectionMode = mode;
        screen.selectedCount = count;
        N_LargeFile.showSelectedCount(screen);
    }

    public void reload() {
        screen.loadLargeFiles();
    }
}
