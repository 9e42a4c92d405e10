/*
 * Sends long presses in the large-file list to the shared handling, which enters selection mode
 * or, when already in it, flips the pressed entry's mark.
 */
package files;

import android.view.View;
import android.widget.AdapterView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_LargeFile;

/** A long press enters selection mode with the pressed entry marked. */
public class LargeFileLongClickListener extends LargeFileScreen implements AdapterView.OnItemLongClickListener {

    public LargeFileLongClickListener(N_LargeFile screen) {
        super(screen);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return longClick(position);
    }
}
