/*
 * Connects N_Delete_AllTrash to the shared FileSelection logic. The selection state lives in the
 * screen's selectMode and selectedCount, and the folder being shown is always the last entry of
 * folderStack. open pushes onto that stack and reload lists its top, which keeps the file list in
 * step with the breadcrumb adapter.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.trash;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Delete_AllTrash;

import java.io.File;

import files.FileItem;
import files.FileSelection;
import files.PathItem;

/** N_Delete_AllTrash as seen by its listeners: the TrashFile folder with a breadcrumb. */
abstract class TrashScreen extends FileSelection {
    public N_Delete_AllTrash screen;

    TrashScreen(N_Delete_AllTrash screen) {
        // null is passed for the share layout, so the base receives none for this screen.
        super(screen, screen.files, screen.fileAdapter, screen.bottomBar, null, screen.selectAllBox, screen.selectedCountText,
                screen.backButton, screen.viewToggleButton, screen.menuButton);
        this.screen = screen;
    }

    public int selectionMode() {
        return screen.selectMode;
    }

    public int selectedCount() {
        return screen.selectedCount;
    }

    public void setSelection(int mode, int count) {
        screen.selectMode = mode;
        screen.selectedCount = count;
        N_Delete_AllTrash.updateSelectionText(screen);
    }

    public void reload() {
        // Lists the folder at the top of the stack. The stack must hold at least one entry, or
        // this index fails.
        screen.loadFiles(new File(screen.folderStack.get(screen.folderStack.size() - 1).path));
        adapter.notifyDataSetChanged();
    }

    public void open(FileItem item) {
        // Type 0 entries are treated as folders. The folder is pushed, listed, and then added to
        // the breadcrumb; any other type opens through the base.
        if (item.type == 0) {
            screen.folderStack.add(new PathItem(item.name, item.path));
            reload();
            screen.folderAdapter.notifyDataSetChanged();
        } else {
            super.open(item);
        }
    }
}
