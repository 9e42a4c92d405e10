/*
 * Copies mode into viewMode before every bind, so setting mode and notifying the list switches
 * layout. The inherited tag check then inflates recycled views again.
 */
package files;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Recent files: list (mode 0) or grid (mode 1). */
public class FileGridAdapter extends FileEntryAdapter {
    public int mode = 0;

    public FileGridAdapter(Context context, ArrayList<FileItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        viewMode = mode;
        return super.getView(position, view, parent);
    }
}
