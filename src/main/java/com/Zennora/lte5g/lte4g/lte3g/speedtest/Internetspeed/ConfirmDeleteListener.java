/*
 * Handles the YES button of the clear-history dialog. It deletes from tbl_Hist_Connect through the
 * database helper held by the originating click listener, then dismisses the dialog and has the
 * activity rebuild its history list from the table.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final ClearHistoryClickListener clickListener;

    public ConfirmDeleteListener(ClearHistoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SQLiteDatabase database = this.clickListener.dbHelper.getReadableDatabase();
        try {
            // Any exception from the delete or close is swallowed, so the dialog still closes and
            // the list is reloaded from whatever the table then holds; close runs only when delete
            // returns normally.
            database.delete("tbl_Hist_Connect", "", null);
            database.close();
        } catch (Exception e) {
        }
        dialogInterface.dismiss();
        this.clickListener.activity.loadHistory();
    }
}
