/*
 * Adapter for the videos screen. Every row goes through MediaAdapter.bind with the current
 * viewMode and listType.
 */
package filemanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import files.FileItem;
import files.MediaAdapter;

/** Video folders (listType 0) or the videos of one folder, as list (viewMode 0) or grid. */
public class VideoGridAdapter extends MediaAdapter {
    public int listType = 0;

    public VideoGridAdapter(Context context, ArrayList<FileItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Both flags are read on each call, so changing them and calling notifyDataSetChanged
        // switches the layout.
        return bind(position, view, parent, viewMode, listType);
    }
}
