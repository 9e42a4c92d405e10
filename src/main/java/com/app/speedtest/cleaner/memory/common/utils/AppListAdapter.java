/*
 * Adapter for lists of this package's AppItem; the rows it inherits have no check box.
 */
package com.app.speedtest.cleaner.memory.common.utils;

import android.content.Context;

import java.util.ArrayList;

public class AppListAdapter extends common.AppListAdapter {
    public AppListAdapter(Context context, ArrayList<AppItem> items) {
        super(context, items);
    }
}
