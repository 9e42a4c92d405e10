/*
 * Lays out helper AppItem tiles through common.AppListAdapter, with no behaviour of its own.
 */
package helper;

import android.content.Context;

import java.util.ArrayList;

public class AppGridAdapter extends common.AppListAdapter {
    public AppGridAdapter(Context context, ArrayList<AppItem> items) {
        super(context, items);
    }
}
