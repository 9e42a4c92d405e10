/*
 * Takes the file from the tapped view's tag rather than from a list by position, so it needs no
 * activity. A view whose tag is not a FileItem fails the cast.
 */
package helper;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import files.FileItem;
import files.FileThumbs;

/**
 * Opens the tapped recent image; the home strip's adapter tags each card with its FileItem.
 */
public class RecentItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileThumbs.openFile(view.getContext(), new File(((FileItem) view.getTag()).path));
    }
}
