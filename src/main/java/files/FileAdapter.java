/*
 * Feeds an ExpandableListView with search results. groups holds header names in display order, and
 * children maps each name to its rows. Child rows are drawn by a throwaway FileEntryAdapter in
 * selection style. The first match of query is then painted red, and the check box writes straight
 * into FileItem.checked.
 */
package files;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Search results grouped by kind (Images, Video, Audio): a header per group, one row per file
 * with the searched text marked and a check box for the bottom bar.
 */
public class FileAdapter extends BaseExpandableListAdapter {
    public Context context;
    public ArrayList<String> groups;
    public HashMap<String, List<FileItem>> children;
    public String query = "";

    public FileAdapter(Context context, ArrayList<String> groups, HashMap<String, List<FileItem>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    public int getGroupCount() {
        return groups.size();
    }

    public int getChildrenCount(int group) {
        // A group name with no entry in children would throw here, so every name in groups needs a
        // list in the map.
        return children.get(groups.get(group)).size();
    }

    public Object getGroup(int group) {
        return groups.get(group);
    }

    public Object getChild(int group, int child) {
        return children.get(groups.get(group)).get(child);
    }

    public long getGroupId(int group) {
        return group;
    }

    public long getChildId(int group, int child) {
        // Ids are plain positions and hasStableIds is false, so the list does not rely on them
        // across data changes.
        return child;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int group, int child) {
        return true;
    }

    public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.fm_group_row, parent, false);
        ((TextView) view.findViewById(R.id.fm_group_name)).setText(groups.get(group) + " (" + getChildrenCount(group) + ")");
        return view;
    }

    public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
        final FileItem item = (FileItem) getChild(group, child);
        // A new FileEntryAdapter per row reuses its layout and binding. selectMode 1 keeps the
        // check box visible whatever checkVisible says.
        FileEntryAdapter row = new FileEntryAdapter(context, children.get(groups.get(group)));
        row.selectMode = 1;
        view = row.getView(child, view, parent);
        TextView name = view.findViewById(R.id.fm_name);
        // Matching ignores case and marks only the first occurrence. Query "mp" in "Trip.MP4"
        // starts at index 5, so characters 5 and 6, the letters MP, turn red. An empty or null
        // query marks nothing and leaves the plain name.
        int start = query == null || query.length() == 0 ? -1 : item.name.toLowerCase().indexOf(query.toLowerCase());
        if (start >= 0) {
            SpannableString text = new SpannableString(item.name);
            text.setSpan(new ForegroundColorSpan(Color.RED), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setText(text);
        }
        final CheckBox check = view.findViewById(R.id.fm_check);
        // The listener is set again on each bind, so a recycled row always writes to the item it
        // currently shows.
        check.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                item.checked = check.isChecked() ? 1 : 0;
            }
        });
        return view;
    }
}
