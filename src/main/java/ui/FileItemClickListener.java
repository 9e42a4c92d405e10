/*
 * Flips the checked flag of the duplicate at the tapped position and redraws the list through the
 * adapter passed in.
 */
package ui;

import android.view.View;
import android.widget.AdapterView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723.A_DuplicateFile;

import files.FileItem;

/** A tap on a duplicate checks or unchecks it for deleting. */
public class FileItemClickListener implements AdapterView.OnItemClickListener {
    public A_DuplicateFile activity;
    public FileListAdapter adapter;

    public FileItemClickListener(A_DuplicateFile activity, FileListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.files directly, so the adapter must show that same list in
        // the same order.
        FileItem item = activity.files.get(position);
        // checked is 0 or 1; subtracting it from 1 swaps the two values.
        item.checked = 1 - item.checked;
        adapter.notifyDataSetChanged();
    }
}
