/*
 * Typed entry point to the common list adapter for AppInfo rows; all behaviour comes from the
 * base.
 */
package applist;

import android.content.Context;

import java.util.ArrayList;

public class AppListAdapter extends common.AppListAdapter {
    public AppListAdapter(Context context, ArrayList<AppInfo> items) {
        super(context, items);
    }
}
