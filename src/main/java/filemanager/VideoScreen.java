/*
 * Binds the video screen's views and state to the shared FileSelection logic, so every video
 * listener reads and writes the same N_Videos fields. folderLevel picks the behaviour. At level 1
 * an entry stands for a folder: opening it switches to level 2, and filesOf gathers its videos
 * from MediaStore. At level 2 entries are single files handled by the superclass. setSelection
 * writes both mode and count before refreshing the screen's count display.
 */
package filemanager;

import android.provider.MediaStore;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Videos;

import java.io.File;
import java.util.ArrayList;

import files.FileItem;
import files.FileSelection;

/** N_Videos as seen by its listeners: level 1 lists video folders, level 2 the videos of one. */
abstract class VideoScreen extends FileSelection {
    public N_Videos screen;

    VideoScreen(N_Videos screen) {
        super(screen, screen.files, screen.videoAdapter, screen.bottomBar, screen.shareLayout, screen.selectAllBox, screen.selectedCountText,
                screen.backButton, screen.viewToggle, screen.moreButton);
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
        N_Videos.showSelectedCount(screen);
    }

    public void reload() {
        // The open folder is recovered from the first listed video's parent path, so an empty
        // level-2 list falls back to reloading the folder list.
        if (screen.folderLevel == 2 && !items.isEmpty()) {
            openFolder(new File(items.get(0).path).getParent());
        } else {
            screen.loadVideoFolders();
        }
    }

    public void open(FileItem item) {
        if (screen.folderLevel == 2) {
            super.open(item);
        } else {
            openFolder(item.path);
        }
    }

    public void openFolder(String folder) {
        screen.folderLevel = 2;
        screen.videoAdapter.listType = 1;
        showFolder(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, folder, screen.rootText, screen.headerText, screen.pathLayout);
    }

    public ArrayList<File> filesOf(FileItem item) {
        return screen.folderLevel == 1 ? mediaFiles(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item.path) : super.filesOf(item);
    }
}
