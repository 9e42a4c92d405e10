/*
 * Confirmation step before A_Cleanjunkfile deletes anything. Nothing is removed on the click
 * itself; the work starts only when the user accepts the dialog.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import android.app.AlertDialog;
import android.view.View;

/** Clean button of the junk screen: asks, then deletes the checked files. */
public class DeleteClickListener implements View.OnClickListener {
    public A_Cleanjunkfile activity;

    public DeleteClickListener(A_Cleanjunkfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // DeleteJunkTask is an inner class of the activity, hence activity.new; Cancel has a null
        // listener, so it only closes the dialog.
        new AlertDialog.Builder(activity).setMessage("Delete the checked junk files?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.new DeleteJunkTask().execute())
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
