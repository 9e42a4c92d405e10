/*
 * Shows a confirmation dialog each time the clear-history view is tapped. YES hands this listener
 * to ConfirmDeleteListener, which reads its activity and helper to delete the stored history and
 * refresh the list, while NO only dismisses the dialog.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.AlertDialog;
import android.view.View;

import project.examp.com.data_conection_clone.database.HistoryDbHelper;

public final class ClearHistoryClickListener implements View.OnClickListener {
    /**
     * Public so ConfirmDeleteListener can reach the activity and call loadHistory after deleting.
     */
    public final History_connection activity;
    public final HistoryDbHelper dbHelper;

    public ClearHistoryClickListener(History_connection activity, HistoryDbHelper dbHelper) {
        this.activity = activity;
        this.dbHelper = dbHelper;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(this.activity).setTitle(this.activity.getResources().getString(R.string.m_delete)).setMessage(this.activity.getResources().getString(R.string.m_delete_history)).setPositiveButton("YES", new ConfirmDeleteListener(this)).setNegativeButton("NO", new CancelDeleteListener()).create().show();
    }
}
