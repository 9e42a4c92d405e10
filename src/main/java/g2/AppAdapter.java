/*
 * Lists g2 AppItem rows through common.AppListAdapter and adds no behaviour of its own.
 */
package g2;

import android.content.Context;

import java.util.ArrayList;

public class AppAdapter extends common.AppListAdapter {
    public AppAdapter(Context context, ArrayList<AppItem> items) {
        super(context, items);
    }
}
