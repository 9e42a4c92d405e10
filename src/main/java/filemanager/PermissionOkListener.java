/*
 * OK button of the SD-card permission dialog. It closes the dialog and starts the system folder
 * picker.
 */
package filemanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_SD_Card;

/**
 * Opens the folder picker so the user grants the SD card tree; N_SD_Card.onActivityResult
 * stores it (request 11).
 */
public final class PermissionOkListener implements View.OnClickListener {
    public final N_SD_Card activity;
    public final AlertDialog dialog;

    public PermissionOkListener(N_SD_Card activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is closed first, so it is not still open when the user comes back from the
        // picker.
        dialog.dismiss();
        // Request code 11 must match the value N_SD_Card checks in onActivityResult, or the grant
        // is never saved.
        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 11);
    }
}
