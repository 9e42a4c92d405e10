/*
 * Turns a tap on the app list into a view intent for that app's store details page.
 */
package applist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the store page of the tapped app.
 */
public class AppItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes that the list's adapter holds only AppInfo rows.
        AppInfo app = (AppInfo) parent.getItemAtPosition(position);
        // The page is addressed by the app's packageName, and the intent is started from the
        // tapped row's context.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName));
        view.getContext().startActivity(intent);
    }
}
