/*
 * Handles a tap in a folder browser: it builds a FileScreen over the activity, then either flips
 * the tapped entry's mark in selection mode, enters a folder, or opens a file.
 */
package files;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * Folder browsers: in selection mode a tap checks or unchecks the item; otherwise it opens the
 * folder or the file.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Activity activity;

    public ItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new FileScreen is made for every tap.
        FileScreen screen = new FileScreen(activity);
        FileItem item = screen.files.get(position);
        if (screen.mode() == 1) {
            screen.toggle(item);
        } else if (item.type == 0) {
            screen.openFolder(item);
        } else {
            FileThumbs.openFile(activity, new File(item.path));
        }
    }
}
