/*
 * Only hands its DocumentItem list to MediaAdapter; every row and cell is built by inherited code.
 */
package files;

import android.content.Context;

import java.util.ArrayList;

/** Documents and archives, as list rows (viewMode 0) or grid cells (viewMode 1). */
public class DocumentAdapter extends MediaAdapter {

    public DocumentAdapter(Context context, ArrayList<DocumentItem> items) {
        super(context, items);
    }
}
