/*
 * Acts on the duplicate-file popup once the user confirms. The selection count is fixed when the
 * listener is built, not read again on click.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import android.app.AlertDialog;
import android.view.View;

/** Delete button of the duplicate screen's popup: closes it and deletes the selected files. */
public class DeleteConfirmListener implements View.OnClickListener {
    public A_DuplicateFile activity;
    public AlertDialog dialog;
    public int count;

    public DeleteConfirmListener(A_DuplicateFile activity, AlertDialog dialog, int count) {
        this.activity = activity;
        this.dialog = dialog;
        this.count = count;
    }

    @Override
    public void onClick(View view) {
        // The popup closes on every click, even when no delete follows.
        dialog.dismiss();
        // A count of zero means nothing was selected, so no DeleteFilesTask is started.
        if (count > 0) {
            activity.new DeleteFilesTask().execute();
        }
    }
}
