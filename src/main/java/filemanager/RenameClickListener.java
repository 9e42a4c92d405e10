/*
 * Rename action for the storage screens. It works only with exactly one checked item, finds that
 * item's index in the screen's file list, and opens the rename dialog of the matching screen type.
 */
package filemanager;

import android.app.Activity;
import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorage;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_SD_Card;

import files.FileItem;
import files.FileScreen;

/**
 * Opens the rename dialog for the one checked item.
 */
public final class RenameClickListener implements View.OnClickListener {
    public final Activity activity;

    public RenameClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FileScreen screen = new FileScreen(activity);
        // With zero or several items checked, the tap does nothing.
        if (screen.checked().size() != 1) return;
        FileItem item = screen.checked().get(0);
        // indexOf gives -1 if the checked item is not in files.
        int index = screen.files.indexOf(item);
        if (activity instanceof N_InternalStorage) {
            N_InternalStorage.showRenameDialog((N_InternalStorage) activity, item, index);
        } else {
            N_SD_Card.showRenameDialog((N_SD_Card) activity, item, index);
        }
    }
}
