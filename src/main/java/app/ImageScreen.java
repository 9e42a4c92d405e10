/*
 * Connects N_Images to the shared FileSelection logic across two pages, which are kept in the
 * screen's pageMode: 1 lists image folders and 2 lists the images of one folder. open and
 * openFolder move the screen from page 1 to page 2, and reload rebuilds whichever page is showing.
 * filesOf widens a folder entry to all of its images, so share, delete and details on page 1 act
 * on whole folders.
 */
package app;

import android.provider.MediaStore;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Images;

import java.io.File;
import java.util.ArrayList;

import files.FileItem;
import files.FileSelection;

/** N_Images as seen by its listeners: page 1 lists image folders, page 2 the images of one. */
abstract class ImageScreen extends FileSelection {
    public N_Images screen;

    ImageScreen(N_Images screen) {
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

    public void setSelection(int mode, int count) {
        screen.selectionMode = mode;
        screen.selectedCount = count;
        N_Images.updateSelectedCount(screen);
    }

    public void reload() {
        // On page 2 the folder is recovered from the first entry's parent, so an image at
        // /a/b/c.jpg reopens /a/b. If page 2 is empty, the screen falls back to the folder list.
        if (screen.pageMode == 2 && !items.isEmpty()) {
            openFolder(new File(items.get(0).path).getParent());
        } else {
            screen.loadImages();
        }
    }

    public void open(FileItem item) {
        // On page 2 an entry is an image and opens through the base. On page 1 the entry's path is
        // a folder, which is listed instead.
        if (screen.pageMode == 2) {
            super.open(item);
        } else {
            openFolder(item.path);
        }
    }

    public void openFolder(String folder) {
        // The page and the adapter level are set before the list is refilled from the MediaStore
        // image table for this folder, so the new rows are drawn as images.
        screen.pageMode = 2;
        screen.adapter.level = 1;
        showFolder(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, folder, screen.titleText, screen.subtitleText, screen.searchLayout);
    }

    public ArrayList<File> filesOf(FileItem item) {
        // On page 1 an entry stands for a folder, so its files are the images that the MediaStore
        // lists under that path. Other pages use the base rule.
        return screen.pageMode == 1 ? mediaFiles(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.path) : super.filesOf(item);
    }
}
