package common;

import android.content.Context;

import java.util.ArrayList;

import project.examp.com.data_conection_clone.ListItem;

public class AppListAdapter extends project.examp.com.data_conection_clone.AppListAdapter {
    public AppListAdapter(Context context, ArrayList<? extends ListItem> items) {
        super(context, (ArrayList) items);
    }
}
