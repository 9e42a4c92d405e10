/*
 * Handles a long press in a folder browser through a FileScreen built over the activity.
 */
package files;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Folder browsers: a long press starts selection mode with the pressed item checked.
 */
public final class LongClickListener implements AdapterView.OnItemLongClickListener {
    public final Activity activity;

    public LongClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        FileScreen screen = new FileScreen(activity);
        // When already in selection mode, a long press acts like a tap and flips the mark.
        if (screen.mode() == 1) {
            screen.toggle(screen.files.get(position));
        } else {
            screen.enterSelection(screen.files.get(position));
        }
        return true;
    }
}
