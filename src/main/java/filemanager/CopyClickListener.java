/*
 * Copy action for the storage screens. It stores the checked paths through FileActions with a mode
 * string, then asks the current screen to show its paste UI. Subclasses change only the mode.
 */
package filemanager;

import android.app.Activity;
import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorage;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_SD_Card;

import files.FileActions;

/**
 * Copy: remembers the checked paths and shows the paste bar.
 */
public class CopyClickListener implements View.OnClickListener {
    public final Activity activity;

    public CopyClickListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Overridden by MoveClickListener, which returns "2".
     */
    public String mode() {
        return "1";
    }

    @Override
    public final void onClick(View view) {
        FileActions.putClipboard(activity, mode());
        // The clipboard is filled before the paste UI is shown, so that UI already sees the new
        // entries.
        if (activity instanceof N_InternalStorage) {
            ((N_InternalStorage) activity).checkPasteOption();
        } else {
            ((N_SD_Card) activity).setupCopyBar();
        }
    }
}
