/*
 * Toggles the checked flag of a tapped junk file and redraws the list through the static adapter
 * shared by A_Cleanjunkfile.
 */
package junklist;

import android.view.View;
import android.widget.ExpandableListView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723.A_Cleanjunkfile;

import files.FileItem;

/** A tap on a junk file checks or unchecks it. */
public class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public A_Cleanjunkfile activity;

    public ChildClickListener(A_Cleanjunkfile activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // The group position picks a title from groupTitles, and that title keys junkGroups, so
        // groupTitles must follow the list's group order.
        FileItem item = activity.junkGroups.get(activity.groupTitles.get(groupPosition)).get(childPosition);
        // checked holds 0 or 1; subtracting from 1 turns 0 into 1 and 1 into 0.
        item.checked = 1 - item.checked;
        A_Cleanjunkfile.junkAdapter.notifyDataSetChanged();
        // Returning true marks the click as handled.
        return true;
    }
}
