/*
 * Base for the N_Trash listeners. It passes the activity's views and list to FileSelection, and
 * maps selection state onto N_Trash's own fields. Every listener built on one N_Trash therefore
 * shares a single selection and path stack. Folder opens push a breadcrumb step instead of leaving
 * the screen.
 */
package filemanager;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Trash;

import java.io.File;

import files.FileItem;
import files.FileSelection;
import files.PathItem;

/** N_Trash as seen by its listeners: the TrashFile folder with a breadcrumb into its subfolders. */
abstract class TrashScreen extends FileSelection {
    public N_Trash screen;

    TrashScreen(N_Trash screen) {
        // The fifth slot is given null; all other views come from the N_Trash.
        super(screen, screen.files, screen.gridAdapter, screen.bottomBar, null, screen.selectAllBox, screen.selectedCountText,
                screen.backButton, screen.viewToggle, screen.moreButton);
        this.screen = screen;
    }

    public int selectionMode() {
        return screen.selectionMode;
    }

    public int selectedCount() {
        return screen.selectedCount;
    }

    /**
     * Writes to the activity, not to this object, and updates the count display right away.
     */
    public void setSelection(int mode, int count) {
        screen.selectionMode = mode;
        screen.selectedCount = count;
        N_Trash.showSelectedCount(screen);
    }

    public void reload() {
        // Lists the last breadcrumb step, so pathStack must not be empty.
        screen.loadFiles(new File(screen.pathStack.get(screen.pathStack.size() - 1).path));
        adapter.notifyDataSetChanged();
    }

    public void open(FileItem item) {
        // Type 0 is entered in place: a step is pushed, the folder is listed, and the breadcrumb
        // is redrawn. Other types go to FileSelection.open.
        if (item.type == 0) {
            screen.pathStack.add(new PathItem(item.name, item.path));
            reload();
            screen.folderAdapter.notifyDataSetChanged();
        } else {
            super.open(item);
        }
    }
}
