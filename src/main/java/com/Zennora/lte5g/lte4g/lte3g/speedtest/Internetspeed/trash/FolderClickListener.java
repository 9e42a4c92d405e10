/*
 * Handles taps on the trash breadcrumb. It lists the tapped folder and trims folderStack so that
 * folder becomes the last step.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.trash;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.FileAdapter;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Delete_AllTrash;

import java.io.File;

/** Breadcrumb of N_Delete_AllTrash: a tap lists that folder and drops the steps after it. */
public class FolderClickListener implements FileAdapter.OnPathClickListener {
    public N_Delete_AllTrash screen;

    public FolderClickListener(N_Delete_AllTrash screen) {
        this.screen = screen;
    }

    @Override
    public void onPathClick(int position) {
        // In selection mode the screen's back handling runs first, before the folder is changed.
        if (screen.selectMode == 1) {
            screen.onBackPressed();
        }
        // The folder is read from the stack before the stack is trimmed, so the position is still
        // valid here.
        screen.loadFiles(new File(screen.folderStack.get(position).path));
        screen.fileAdapter.notifyDataSetChanged();
        // For a stack of root, a, b and c, tapping position 1 removes c and then b, leaving root
        // and a.
        while (screen.folderStack.size() > position + 1) {
            screen.folderStack.remove(screen.folderStack.size() - 1);
        }
        screen.folderAdapter.notifyDataSetChanged();
    }
}
