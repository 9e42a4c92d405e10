/*
 * Opens the download shown at the tapped row of the home strip through FileThumbs.openFile.
 */
package helper;

import android.view.View;
import android.widget.AdapterView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;

import java.io.File;

import files.FileThumbs;

/**
 * Opens the tapped file of the home downloads strip.
 */
public class DownloadItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public DownloadItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes activity.downloadFiles directly, so that list must stay in the
        // order the strip shows it.
        FileThumbs.openFile(activity, new File(activity.downloadFiles.get(position).path));
    }
}
