/*
 * Draws audio entries through the shared MediaAdapter bind, adding level so that one adapter
 * serves both the folder list and a folder's tracks.
 */
package files;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Audio folders (level 0) or the tracks of one folder. */
public class AudioAdapter extends MediaAdapter {
    /**
     * Starts at 0; AudioScreen.openFolder sets it to 1 when a folder's tracks are shown.
     */
    public int level = 0;

    public AudioAdapter(Context context, ArrayList<FileItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return bind(position, view, parent, viewMode, level);
    }
}
