/*
 * Variant of AppAdapter whose rows always hide the check box.
 */
package common;

import android.content.Context;

import java.util.ArrayList;

/**
 * App rows with icon, name and size (the item's subtitle), without the check box.
 */
public class AppListAdapter extends AppAdapter {
    public AppListAdapter(Context context, ArrayList<? extends AppItem> items) {
        super(context, items);
        // Set after super so it overrides the default of true; getView reads it on each call.
        checkable = false;
    }
}
