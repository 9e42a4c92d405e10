/*
 * Handles breadcrumb taps for N_Trash. It lists the tapped folder, then shortens pathStack so that
 * folder becomes the last step, and refreshes both adapters.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import java.io.File;

/** Breadcrumb of N_Trash: a tap lists that folder and drops the steps after it. */
public class FolderItemListener implements FileAdapter.OnPathClickListener {
    public N_Trash screen;

    public FolderItemListener(N_Trash screen) {
        this.screen = screen;
    }

    @Override
    public void onPathClick(int position) {
        // A selectionMode of 1 goes through onBackPressed first, so the old selection is not
        // carried into the new folder.
        if (screen.selectionMode == 1) {
            screen.onBackPressed();
        }
        // The path is read before trimming, while the entry at position still exists.
        screen.loadFiles(new File(screen.pathStack.get(position).path));
        screen.gridAdapter.notifyDataSetChanged();
        // Example: a stack of 4 with a tap at position 1 removes indices 3 and 2, leaving 2 steps.
        while (screen.pathStack.size() > position + 1) {
            screen.pathStack.remove(screen.pathStack.size() - 1);
        }
        screen.folderAdapter.notifyDataSetChanged();
    }
}
