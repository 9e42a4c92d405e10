/*
 * List adapter for image entries that passes every row to the base bind along with the current
 * layoutMode and level. Changing either field and then refreshing redraws the rows in the new
 * form.
 */
package app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import files.FileItem;
import files.MediaAdapter;

/** Image folders (level 0) or the images of one folder, as list (layoutMode 0) or grid. */
public class ImageAdapter extends MediaAdapter {
    public int layoutMode = 0;
    /**
     * Level 0 shows folder rows; ImageScreen.openFolder sets this to 1 when one folder's images
     * are listed.
     */
    public int level = 0;

    public ImageAdapter(Context context, ArrayList<FileItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return bind(position, view, parent, layoutMode, level);
    }
}
