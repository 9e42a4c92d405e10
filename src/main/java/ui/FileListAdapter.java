/*
 * A FileEntryAdapter whose selectMode is set to 1 after the base constructor runs, overriding
 * whatever value the base set.
 */
package ui;

import android.content.Context;

import java.util.ArrayList;

import files.FileItem;
import files.FileEntryAdapter;

/** Duplicate files as list rows, each with its check box. */
public class FileListAdapter extends FileEntryAdapter {

    public FileListAdapter(Context context, ArrayList<FileItem> items) {
        super(context, items);
        selectMode = 1;
    }
}
