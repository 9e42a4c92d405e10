/*
 * Tracks the last expanded group and collapses it when another one opens. The list it acts on is
 * the one passed to the constructor, or the activity's static expandable list when none was given.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.widget.ExpandableListView;

// Keeps only one group expanded at a time.
public class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    public int lastExpandedGroup = -1;
    public ExpandableListView list;

    public GroupExpandListener() {
    }

    public GroupExpandListener(ExpandableListView list) {
        this.list = list;
    }

    @Override
    public void onGroupExpand(int groupPosition) {

        // With the no-argument constructor the static list of N_Search_Storage is collapsed, so
        // that field must already be set before any group expands.
        if(groupPosition != lastExpandedGroup) {
            (list != null ? list : N_Search_Storage.expandableListView).collapseGroup(lastExpandedGroup);
        }

        lastExpandedGroup = groupPosition;
    }
}
