/*
 * Binds the audio screen's views and state to the shared FileSelection logic, so every audio
 * listener works on the same N_Audio fields. listMode decides the behaviour. In mode 1 entries
 * stand for folders: opening one switches to mode 2 and sets the adapter's level to 1, and filesOf
 * gathers a folder's tracks from MediaStore. In mode 2 entries are files handled by the
 * superclass. setSelection writes mode and count before refreshing the selection title.
 */
package files;

import android.provider.MediaStore;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Audio;

import java.io.File;
import java.util.ArrayList;

/** N_Audio as seen by its listeners: listMode 1 lists audio folders, 2 the tracks of one. */
abstract class AudioScreen extends FileSelection {
    public N_Audio screen;

    AudioScreen(N_Audio screen) {
        super(screen, screen.fileList, screen.audioAdapter, screen.bottomBar, screen.shareButton, screen.selectAll, screen.selectedCountText,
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
        N_Audio.updateSelectionTitle(screen);
    }

    public void reload() {
        // The open folder is taken from the first track's parent path; with no tracks listed, the
        // folder list is loaded instead.
        if (screen.listMode == 2 && !items.isEmpty()) {
            openFolder(new File(items.get(0).path).getParent());
        } else {
            screen.loadAudioFiles();
        }
    }

    public void open(FileItem item) {
        if (screen.listMode == 2) {
            super.open(item);
        } else {
            openFolder(item.path);
        }
    }

    public void openFolder(String folder) {
        screen.listMode = 2;
        screen.audioAdapter.level = 1;
        showFolder(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, folder, screen.backText, screen.pageTitle, screen.headerLayout);
    }

    public ArrayList<File> filesOf(FileItem item) {
        return screen.listMode == 1 ? mediaFiles(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, item.path) : super.filesOf(item);
    }
}
