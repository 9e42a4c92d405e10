/*
 * Maps a tapped row to the app at the same index of ScanSecurity's appsWithSize list and opens
 * that app's system settings page.
 */
package g2;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.ScanSecurity;

/**
 * Opens the system App info screen of the tapped app.
 */
public class AppItemClickListener implements AdapterView.OnItemClickListener {
    public final ScanSecurity activity;

    public AppItemClickListener(ScanSecurity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The row position indexes appsWithSize directly, so the list shown must keep that list's
        // order; the data URI is "package:" followed by the app's package name.
        intent.setData(Uri.parse("package:" + activity.appsWithSize.get(position).packageName));
        activity.startActivity(intent);
    }
}
