/*
 * Binds media grid rows through the shared entry adapter, taking the view mode per call and, on
 * the folder level, putting each folder's file count in front of its info text.
 */
package files;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import java.util.ArrayList;

/**
 * File grid of the media screens. On their folder list (level 0) a row also shows how many files
 * the folder holds.
 */
public class MediaAdapter extends FileEntryAdapter {

    @SuppressWarnings("unchecked")
    public MediaAdapter(Context context, ArrayList<? extends FileItem> items) {
        super(context, (ArrayList<FileItem>) items);
    }

    public View bind(int position, View view, ViewGroup parent, int mode, int level) {
        // viewMode is set before the shared binding so the row is built for this mode, and it
        // stays set for later calls.
        viewMode = mode;
        view = super.getView(position, view, parent);
        if (level == 0) {
            TextView info = view.findViewById(R.id.fm_info);
            // Prepends to the text the shared binding already set: a count of 12 with info "3 MB"
            // reads "12 files  3 MB".
            info.setText(items.get(position).count + " files  " + info.getText());
        }
        return view;
    }
}
