/*
 * Makes each large-file row's thumbnail when the row is first shown, caching it on the item before
 * the shared row binding runs.
 */
package files;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Large videos; their thumbnails are made when first shown. */
public class LargeFileAdapter extends FileEntryAdapter {

    public LargeFileAdapter(Context context, ArrayList<FileItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FileItem item = items.get(position);
        // Null means not made yet; a failed decode also stays null, so it is tried again each time
        // the row is shown.
        if (item.thumb == null) {
            item.thumb = FileThumbs.getThumbnail(context, item.path);
        }
        return super.getView(position, view, parent);
    }
}
